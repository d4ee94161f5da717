/*
 * Keeps the app's settings in static fields that all callers share, and moves them to and from
 * SharedPreferences. load reads the end time, text size and update-tip flag. save writes only the
 * end time and text size. saveUpdateCheck writes the tip flag together with the time of the check,
 * and load later measures from that time. getTextSizeLabel and checkValidity read the loaded
 * fields.
 */
package com.sybeza;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;

import com.sybeza.util.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 加载存储应用的设置
 *
 */
public class AppSettings
{
    public static final int TEXT_SIZE_SMALL = 16;
    public static final int TEXT_SIZE_MEDIUM = 18;
    public static final int TEXT_SIZE_LARGE = 20;
    /**
     * Starts at the medium size, 18, until load runs.
     */
    public static int textSize = 18;
    public static boolean showUpgradeTips = true;
    public static String endTime = "0000-00-00 00:00:00";
    public AppSettings()
    {
    }

    public static void init(Context context)
    {
    }

    public static void load(SharedPreferences sharedPreferences)
    {
        endTime = sharedPreferences.getString("endTime", "0000-00-00 00:00:00");
        textSize = sharedPreferences.getInt("textSize", 18);
        try
        {
            Date date2 = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1;
            long t = 0;
            date1 = format.parse(sharedPreferences.getString("checkUpdateTime", "0000-00-00 00:00:00"));
            // Whole days since the last update check, by integer division; a check 30 hours ago
            // gives 108000000 / 86400000 = 1, so tips show again.
            t = (date2.getTime() - date1.getTime()) / 86400000;
            if (t >= 1) {
            	showUpgradeTips = true;
            } else {
            	// Within a day of the check, the stored per-app flag wins, falling back to the
            	// current value.
            	showUpgradeTips = sharedPreferences.getBoolean("upgradeTips_" + AppConfig.getAppInfo().getApp(), showUpgradeTips);
            }
        }
        catch (Exception e) {
        	Log.v("log", "eerr---"+e);
        	// Any failure, such as an unparseable stored time, hides the tips.
        	showUpgradeTips = false;
        }
    }

    public static void save(SharedPreferences sharedPreferences)
    {
        if(sharedPreferences != null)
        {
            SharedPreferences.Editor editor2 = sharedPreferences.edit();
            editor2.putString("endTime", endTime);
            editor2.putInt("textSize", textSize);
            editor2.commit();
        }
    }

    public static void saveUpdateCheck(SharedPreferences sharedPreferences, boolean showTips)
    {
        if(sharedPreferences != null)
        {
            SharedPreferences.Editor editor2 = sharedPreferences.edit();
            editor2.putBoolean("upgradeTips_" + AppConfig.getAppInfo().getApp(), showTips);
            // Records when this check happened; load measures the day gap from it.
            editor2.putString("checkUpdateTime", DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date()).toString());
            editor2.commit();
        }
    }
    
    public static String getTextSizeLabel(){
		// Any size other than the three constants keeps the medium label.
		String labeling = "中号";
		if(textSize==TEXT_SIZE_SMALL)
			labeling = "小号";
		if(textSize==TEXT_SIZE_MEDIUM)
			labeling = "中号";
		if(textSize==TEXT_SIZE_LARGE)
			labeling = "大号";
		return labeling;
	}

    public static boolean checkValidity()
    {
        // expiry is not enforced: the comparisons have no effect and the result is always valid
        if("0000-00-00 00:00:00".equals(endTime)) { }
        if(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString().compareTo(endTime) > 0) { }
        return true;
    }
}

/*
 * Sets up process-wide state when the application starts: screen size, a device id, the global
 * image loader with a disk cache, and the package version. onCreate fixes the order of these
 * steps. loadDeviceId runs after the telephony lookup and replaces its id, and buildUserAgent runs
 * last because it reads the version, id and screen size gathered before it. buildQueryString then
 * combines those values with the user agent into request parameters.
 */
package com.sybeza;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sybeza.app.KXApplication;
import com.sybeza.util.AppConfig;
import com.sybeza.util.Config;
import com.sybeza.util.UserPrefs;

import java.io.File;
import java.net.URLEncoder;
import java.util.Locale;

public class UILApplication extends KXApplication {
	private String deviceId;
    private String extraInfo;
    private String userAgent;
    private SharedPreferences prefs;
    public int screenWidth;
    public int screenHeight;
    public boolean debugMode;
    public boolean forceUpdate;
    public String versionName;
    public int versionCode;
    
    /**
     * Disk cache shared with the image loader; null until onCreate builds it.
     */
    private DiscCacheAware diskCache = null;
    
    public String getDeviceId2() {
		return deviceId;
	}
    
    public DiscCacheAware getDiskCache(){
    	return diskCache;
    }
    
	@Override
	public void onCreate() {
		super.onCreate();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);    
		Display display = wm.getDefaultDisplay();  
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // loadDeviceId later in onCreate replaces this value.
        deviceId = tm.getDeviceId();
		
		File cacheDir = StorageUtils.getCacheDirectory(this);  
    	int daysToCache = 10;
    	// The age limit is in seconds: 10 * 24 * 60 * 60 = 864000, so cached files older than ten
    	// days count as expired.
    	diskCache = new LimitedAgeDiscCache(cacheDir,  
                new Md5FileNameGenerator(), daysToCache * 24 * 60 * 60); 
    	
    	// Five loader threads at priority 3 and a memory cache of 30971520 bytes; only one decoded
    	// size of each image is kept in memory.
    	imageLoaderConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())  
        .threadPoolSize(5).threadPriority(3).memoryCacheSize(30971520)
        .discCache(diskCache).denyCacheImageMultipleSizesInMemory()  
        .discCacheFileNameGenerator(new Md5FileNameGenerator())  
        .build();  
        // Initializes the global ImageLoader singleton that other screens reach through
        // getInstance.
        ImageLoader.getInstance().init(imageLoaderConfig);  
        loadDeviceId();
        
        PackageManager packageManager = getPackageManager();
        
        PackageInfo info;
        try {
			info = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, versionName stays null and versionCode 0, so the user
			// agent starts with the text "null".
			Log.v("log",e.getMessage());
		}
        
        buildUserAgent();
	}
	ImageLoaderConfiguration imageLoaderConfig;
	
	public ImageLoaderConfiguration getImageLoaderConfig(){
		return imageLoaderConfig;
	}
	
    public void buildUserAgent()
    {
        getPackageManager();
        // Example result: "1.2(Android 4.4; Model 19; abc; 720x1280; 1440x1280; en)", joining
        // version, OS release, model, SDK level, device id, screen size, wallpaper size and
        // language.
        StringBuffer buffer = new StringBuffer();
        buffer.append(versionName);
        buffer.append("(").append("Android").append(" ");
        buffer.append(android.os.Build.VERSION.RELEASE).append("; ");
        buffer.append(android.os.Build.MODEL).append(" ");
        buffer.append(android.os.Build.VERSION.SDK).append("; ");
        buffer.append(deviceId).append("; ");
        buffer.append(screenWidth).append("x").append(screenHeight).append("; ");
        int wallpaperWidth = getWallpaperDesiredMinimumWidth();
        int wallpaperHeight = getWallpaperDesiredMinimumHeight();
        buffer.append(wallpaperWidth).append("x").append(wallpaperHeight).append("; ");
        buffer.append(Locale.getDefault().getLanguage()).append(")");
        userAgent = buffer.toString();
    }
    
    /**
     * Builds the parameter string for requests; only the agent and os values are URL-encoded, so
     * appid, version, language and device id go in raw. It needs buildUserAgent to have run, as
     * onCreate does, since the agent value is encoded from userAgent.
     */
    public String buildQueryString(){
    	String appId = getPackageName();
    	String osparam = android.os.Build.MODEL+"_"+android.os.Build.VERSION.SDK+"_"+android.os.Build.VERSION.RELEASE;
    	int wallpaperWidth = getWallpaperDesiredMinimumWidth();
        int wallpaperHeight = getWallpaperDesiredMinimumHeight();
    	StringBuffer result = new StringBuffer();
    	result.append("appid=").append(appId);
    	result.append("&v=").append(Config.getVersion(this));
    	result.append("&lang=").append(Locale.getDefault().getLanguage());
    	result.append("&deviceid=").append(deviceId);
    	result.append("&ws=").append(wallpaperWidth).append("x").append(wallpaperHeight);
    	result.append("&agent=").append(URLEncoder.encode(userAgent));
    	result.append("&os=").append(URLEncoder.encode(osparam));
    	result.append("&phonetype=").append("android");
    	return result.toString();
    }
    public void loadDeviceId()
    {
        // Keeps the preferences handle in a field; the file is private to the app.
        prefs = getSharedPreferences("conf.sybeza.pref", Context.MODE_PRIVATE);
        String devId = UserPrefs.getDeviceId(prefs);
        // A null or empty stored id falls back to AppConfig.getOrSaveDeviceId.
        if(devId == null || "".equals(devId))
            deviceId = AppConfig.getOrSaveDeviceId(this);
        else
            deviceId = devId;
    }
	
}

/*
 * All the work runs in the constructor, on the calling thread: it posts the installed versionCode
 * to app/update, records the check, and on code 0 compares the returned version_code with the
 * installed one. A newer version opens a dialog to open the download URL, defer, or turn the tip
 * off. Otherwise a toast appears only when showLatest is true.
 */
package com.sybeza.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.dodowaterfall.ApiClient;
import com.sybeza.AppSettings;
import com.sybeza.UILApplication;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Asks the server for the newest version and offers it when it is newer than the installed one.
 * Each check restarts the one-day window of the update tip.
 */
public class CheckAppUpdate {
	public CheckAppUpdate(final Context context, boolean showLatest, final SharedPreferences prefs) {
		try {
			int installed = Config.getVersion(context);
			TreeMap<String, String> params = new TreeMap<String, String>();
			params.put("version", String.valueOf(installed));
			JSONObject json = new JSONObject(ApiClient.request("app/update", params,
					(UILApplication) context.getApplicationContext()));
			// Recorded once any reply has parsed and before the code is checked, so error replies
			// also count as a check.
			AppSettings.saveUpdateCheck(prefs, true);
			if (json.getInt("code") != 0) {
				return;
			}
			JSONObject data = json.getJSONObject("data");
			final String url = data.getString("url");
			// If 12 is installed and the server reports 13, the dialog appears; with 12 reported,
			// the toast shows only when showLatest is true.
			if (data.getInt("version_code") > installed) {
				new AlertDialog.Builder(context).setTitle("发现新版本 " + data.getString("version_name"))
						.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							}
						}).setNeutralButton("以后再说", null)
						.setNegativeButton("不再提醒", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Only this "don't remind" button stores false; the neutral button
								// leaves the setting as it is.
								AppSettings.saveUpdateCheck(prefs, false);
							}
						}).show();
			} else if (showLatest) {
				Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any failure is only logged, and the user sees nothing.
			Log.e("log", "update check fail:" + e.toString());
		}
	}
}

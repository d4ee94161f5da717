/*
 * Holds app-wide static state: a fixed ApiFrInfo filled once at class load, and a static UserInfo
 * copy that the getters read. saveUserInfo writes the email and access token to an internal file,
 * hands the user to the UILApplication and copies fields into the static copy; clearUserInfo
 * blanks the application's user in place and replaces the static copy. isLoggedIn looks at the
 * application's user, not the static copy, so both must be kept in step through these two methods.
 * Device IDs come from TelephonyManager, falling back to a UUID kept in SharedPreferences.
 */
package com.sybeza.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.sybeza.UILApplication;
import com.sybeza.entity.ApiFrInfo;
import com.sybeza.entity.UserInfo;

import java.util.UUID;

public class AppConfig {
	public static final String PREFS_NAME = "conf.sybeza.pref";
	/**
	 * One shared mutable instance: getAppInfo returns it directly, so setChannel's change is seen
	 * by every caller.
	 */
	private final static ApiFrInfo appInfo = new ApiFrInfo();
	/**
	 * Replaced by clearUserInfo, so a reference taken earlier from getUserInfo keeps the old
	 * values.
	 */
	private static UserInfo userInfo = new UserInfo();

	static {
		appInfo.setFrVer(1);
		appInfo.setApp("sybeza");
		appInfo.setAppVerStr("1.0.0");
		appInfo.setAppVerInt(1);
		appInfo.setPlat("android");
	}


	public static String getUserAccount() {
		return userInfo.getEmail();
	}

	public static ApiFrInfo getAppInfo() {
		return appInfo;
	}

	public static String getUserGender() {
		return userInfo.getGender();
	}

	public static int getTimeout() {
		// Ten seconds, in milliseconds.
		return 10 * 1000;
	}

	public static String getUserSid() {
		return userInfo.getSid();
	}

	public static UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * Resets the application's UserInfo object, and drops the static userInfo read by getters such
	 * as getUserSid.
	 */
	public static void clearUserInfo(UILApplication app) {
		UserInfo user = app.getUserInfo();
		// Fields are blanked on the existing object rather than swapping it, so any holder of the
		// application's user sees the empty values.
		user.setUserId(0);
		user.setUserName("");
		user.setGender("");
		user.setEmail("");
		user.setImei("");
		user.setAddTime("");
		user.setAccessToken("");
		user.setRefreshToken("");
		user.setSessionSecret("");
		user.setSid("");
		user.setRealName("");
		userInfo = new UserInfo();
	}

	public static void resetUserInfo(UILApplication app) {
		clearUserInfo(app);
	}

	public static String getUserName() {
		return userInfo.getUserName();
	}
	
	public static int getUserId() {
		return userInfo.getUserId();
	}

	public static boolean isLoggedIn(UILApplication app) {
		UserInfo user = app.getUserInfo();
		// A null or empty token both count as logged out; clearUserInfo sets it to "", which then
		// fails this check.
		return user != null && user.getAccessToken() != null
				&& !"".equals(user.getAccessToken());
	}

	/**
	 * 保存登录用户信息
	 */
	public static void saveUserInfo(UserInfo user, Context c, UILApplication app) {
		//保存用户信息到本地文件
		String fileName = appInfo.getApp() + "db";
		// Two lines: the email, then the access token.
		String fileContent = user.getEmail() + "\n" + user.getAccessToken();
		ImageIoUtils.writeInternalFile(fileName, fileContent, true, c);

		app.setUserInfo(user);
		// Fields are copied rather than sharing user, so later edits to user do not reach the
		// static copy.
		userInfo.setUserId(user.getUserId());
		userInfo.setUserName(user.getUserName());
		userInfo.setAccessToken(user.getAccessToken());
		userInfo.setEmail(user.getEmail());
		userInfo.setSid(user.getSid());
		userInfo.setAddTime(user.getAddTime());
		userInfo.setMobile(user.getMobile());
		userInfo.setRealName(user.getRealName());
	}


	public static void setChannel(String channel) {
		// The channel value is stored in appInfo's imei field.
		appInfo.setImei(channel);
	}

	/**
	 * 获取设备唯一码，需要 <uses-permission
	 * android:name="android.permission.READ_PHONE_STATE" />
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getDeviceId(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 获取默认的唯一码
		String deviceId = tm.getDeviceId();
		// 如果没有的话 用生成的唯一码
		if (deviceId == null || "".equals(deviceId)) {
			// Reuses a stored id if one exists, else a new random UUID, and saves it so later
			// calls return the same value.
			deviceId = prefs.getString("defaultDeviceId", UUID.randomUUID()
					.toString());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("defaultDeviceId", deviceId);
			editor.commit();
		}
		return deviceId;
	}

	public static String getOrSaveDeviceId(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		String deviceId = "";

		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 获取默认的唯一码
		deviceId = tm.getDeviceId();
		// 如果没有的话 用生成的唯一码
		if (deviceId == null || "".equals(deviceId)) {
			deviceId = prefs.getString("defaultDeviceId", UUID.randomUUID()
					.toString());
		}

		// Written even when the telephony id exists, so the preference always holds the last id
		// returned here.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("defaultDeviceId", deviceId);
		editor.commit();
		return deviceId;
	}
	

	public static String getUserAgent(Context c) {
		WindowManager wm = (WindowManager) c
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// Shape: "(Android <release>; <model> <sdk>; <width>x<height>; ", ending with the trailing
		// "; ".
		StringBuffer sbUserAgent = new StringBuffer();
		sbUserAgent.append("(").append("Android").append(" ");
		sbUserAgent.append(android.os.Build.VERSION.RELEASE).append("; ");
		sbUserAgent.append(android.os.Build.MODEL).append(" ");
		sbUserAgent.append(android.os.Build.VERSION.SDK).append("; ");
		sbUserAgent.append(display.getWidth()).append("x")
				.append(display.getHeight()).append("; ");
		return sbUserAgent.toString();
	}

}

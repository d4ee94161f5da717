/*
 * Static helpers read and write the signed-in user's fields and a device UUID under fixed keys, in
 * whatever SharedPreferences the caller passes. saveUser and loadUser use the same keys, so a
 * saved user reads back field for field. Missing keys read as 0 or the empty string.
 */
package com.sybeza.util;

import android.content.SharedPreferences;

import com.sybeza.entity.UserInfo;

/**
 * The signed-in user and the device ids in shared preferences.
 */
public class UserPrefs {
	/** The id that AppConfig stores, "" when none. */
	public static String getDeviceId(SharedPreferences prefs) {
		return prefs.getString("defaultDeviceId", "");
	}

	/**
	 * Fills the given UserInfo in place instead of returning a new one. With nothing stored, the
	 * user id is 0 and every string is empty.
	 */
	public static void loadUser(SharedPreferences prefs, UserInfo user) {
		user.setUserId(prefs.getInt("userId", 0));
		user.setUserName(prefs.getString("userName", ""));
		user.setEmail(prefs.getString("email", ""));
		user.setAccessToken(prefs.getString("accessToken", ""));
		user.setRefreshToken(prefs.getString("refreshToken", ""));
		user.setSessionSecret(prefs.getString("sessionSecret", ""));
		user.setAvatarUrl(prefs.getString("avatar", ""));
		user.setImei(prefs.getString("imei", ""));
	}

	/**
	 * commit() writes synchronously, so a loadUser right after this call sees the new values.
	 */
	public static void saveUser(SharedPreferences prefs, UserInfo user) {
		prefs.edit().putInt("userId", user.getUserId()).putString("userName", user.getUserName())
				.putString("email", user.getEmail()).putString("accessToken", user.getAccessToken())
				.putString("refreshToken", user.getRefreshToken())
				.putString("sessionSecret", user.getSessionSecret()).putString("avatar", user.getAvatarUrl())
				.putString("imei", user.getImei()).commit();
	}

	/**
	 * Removes every key in the file, not only the ones saveUser writes.
	 */
	public static void clearPrefs(SharedPreferences prefs) {
		prefs.edit().clear().commit();
	}

	public static String getDeviceUuid(SharedPreferences prefs) {
		return prefs.getString("deviceUuid", "");
	}

	public static void saveDeviceUuid(SharedPreferences prefs, String uuid) {
		prefs.edit().putString("deviceUuid", uuid).commit();
	}
}

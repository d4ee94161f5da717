/*
 * Each getter looks up this app's own PackageInfo with flags 0 and reads one field.
 * NameNotFoundException is rethrown as IllegalStateException, so callers have no checked exception
 * to handle.
 */
package com.sybeza.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's name and version, from its package info.
 */
public class Config {
	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getAppName(Context context) {
		// The label is resolved through PackageManager, so it follows the app's label resource.
		return packageInfo(context).applicationInfo.loadLabel(context.getPackageManager()).toString();
	}

	public static String getAppVersion(Context context) {
		return packageInfo(context).versionName;
	}

	/** The versionCode. */
	public static int getVersion(Context context) {
		return packageInfo(context).versionCode;
	}
}

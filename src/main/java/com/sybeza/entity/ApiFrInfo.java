/*
 * Holds app, version, platform and device fields and turns them into a key string or a labelled
 * description. The string fields start empty, so they print as nothing rather than "null" unless a
 * setter is given null.
 */
package com.sybeza.entity;

public class ApiFrInfo {
	private String app = "";
	private int appVerInt;
	public String getApp() {
		return app;
	}
	public int getAppVerInt() {
		return appVerInt;
	}
	public String getAppVerStr() {
		return appVerStr;
	}
	public int getFrVer() {
		return frVer;
	}
	public String getImei() {
		return imei;
	}
	public String getPlat() {
		return plat;
	}
	private String appVerStr = "";
	private int frVer;
	private String imei = "";
	private String plat = "";

	public void setApp(String app) {
		this.app = app;
	}

	public void setAppVerInt(int appVerInt) {
		this.appVerInt = appVerInt;
	}

	public void setAppVerStr(String appVerStr) {
		this.appVerStr = appVerStr;
	}

	public void setFrVer(int frVer) {
		this.frVer = frVer;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setPlat(String plat) {
		this.plat = plat;
	}

	/**
	 * Joins values with underscores in the order frVer, app, appVerStr, appVerInt, plat, imei; for
	 * example frVer 3, app "a", appVerStr "1.0", appVerInt 10, plat "p" and imei "x" give
	 * "3_a_1.0_10_p_x". Changing this order changes every key built.
	 */
	public String buildKey() {
		StringBuilder builder = new StringBuilder();
		builder.append(frVer);
		builder.append("_");
		builder.append(app);
		builder.append("_");
		builder.append(appVerStr);
		builder.append("_");
		builder.append(appVerInt);
		builder.append("_");
		builder.append(plat);
		builder.append("_");
		builder.append(imei);
		return builder.toString();
	}

	/**
	 * Labels each field by name, unlike buildKey which gives bare values.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ApiFr [app=");
		builder.append(app);
		builder.append(", appVerInt=");
		builder.append(appVerInt);

		builder.append(", appVerStr=");
		builder.append(appVerStr);

		builder.append(", frVer=");
		builder.append(frVer);

		builder.append(", imei=");
		builder.append(imei);

		builder.append(", plat=");
		builder.append(plat);
		builder.append("]");
		return builder.toString();
	}
}

/*
 * Plain stand-in for the share SDK (not a rebuilt SDK), written for this project from its callers
 * (MyBrowserActivity, PicActionListener): sharing opens Android's own send chooser.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {
	/** A share service for the given descriptor. */
	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService();
	}
}

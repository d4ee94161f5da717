/*
 * Plain stand-in for the share SDK (not a rebuilt SDK), written for this project from its callers
 * (MyBrowserActivity, PicActionListener): sharing opens Android's own send chooser.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
	private final int requestCode;
	protected String title;
	private Intent result;

	public UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public String getTitle() {
		return title;
	}

	/** Takes the result of the sign-in activity. */
	public void a(int requestCode, int resultCode, Intent data) {
		result = data;
	}
}

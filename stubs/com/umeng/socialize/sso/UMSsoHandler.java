/*
 * Plain stand-in for the share SDK (not a rebuilt SDK), written for this project from its callers
 * (MyBrowserActivity, PicActionListener): sharing opens Android's own send chooser.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
	private final int requestCode;
	protected String title;

	public UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public String getTitle() {
		return title;
	}

	/** Takes the result of a platform's sign-in; this stand-in starts none, so there is none to keep. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}

/*
 * Plain stand-in for the share SDK (not a rebuilt SDK), written for this project from its callers
 * (MyBrowserActivity, PicActionListener): sharing opens Android's own send chooser.
 */
package com.umeng.socialize.sso;

public class UMWXHandler extends UMSsoHandler {
	public static final int TIMELINE_REQUEST_CODE = 10086;
	public static final int SESSION_REQUEST_CODE = 10087;
	public UMWXHandler(int requestCode, String url) {
		super(requestCode);
	}

	/** Sets the timeline title. */
	public void c(String title) {
		this.title = title;
	}

	/** Sets the session title. */
	public void d(String title) {
		this.title = title;
	}
}

/*
 * Plain stand-in for the share SDK (not a rebuilt SDK), written for this project from its callers
 * (MyBrowserActivity, PicActionListener): sharing opens Android's own send chooser.
 */
package com.umeng.socialize.sso;

public class UMWXHandler extends UMSsoHandler {
	public static final int WX_REQUEST_CODE = 10086;
	public static final int CIRCLE_REQUEST_CODE = 10087;
	public UMWXHandler(int requestCode, String url) {
		super(requestCode);
	}

	public void setWXTitle(String title) {
		this.title = title;
	}

	public void setCircleTitle(String title) {
		this.title = title;
	}
}

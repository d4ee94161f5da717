/*
 * Plain stand-in for the share SDK (not a rebuilt SDK), written for this project from its callers
 * (MyBrowserActivity, PicActionListener): sharing opens Android's own send chooser.
 */
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
	private final List<UMSsoHandler> handlers = new ArrayList<UMSsoHandler>();
	private final List<SHARE_MEDIA> removed = new ArrayList<SHARE_MEDIA>();

	public void setSsoHandler(UMSsoHandler handler) {
		handlers.add(handler);
	}

	/** Takes platforms off the share board. */
	public void removePlatform(SHARE_MEDIA... platforms) {
		removed.addAll(Arrays.asList(platforms));
	}

	/** The WeChat handler. */
	public UMWXHandler supportWXPlatform(Context context, String appId, String url) {
		return add(new UMWXHandler(UMWXHandler.WX_REQUEST_CODE, url));
	}

	/** The WeChat circle handler. */
	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String url) {
		return add(new UMWXHandler(UMWXHandler.CIRCLE_REQUEST_CODE, url));
	}

	private UMWXHandler add(UMWXHandler handler) {
		handlers.add(handler);
		return handler;
	}

	/** The handler for a result's request code, or null. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		for (UMSsoHandler h : handlers) {
			if (h.getRequestCode() == requestCode) {
				return h;
			}
		}
		return null;
	}

	/** The first title that a handler holds, or null. */
	public String getTitle() {
		for (UMSsoHandler h : handlers) {
			if (h.getTitle() != null) {
				return h.getTitle();
			}
		}
		return null;
	}
}

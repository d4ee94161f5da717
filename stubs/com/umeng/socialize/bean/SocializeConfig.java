/*
 * Plain stand-in for the share SDK (not a rebuilt SDK), written for this project from its callers
 * (MyBrowserActivity, PicActionListener): sharing opens Android's own send chooser.
 */
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
	private final List<UMSsoHandler> handlers = new ArrayList<UMSsoHandler>();
	private final List<SHARE_MEDIA> removed = new ArrayList<SHARE_MEDIA>();

	public void b(SinaSsoHandler handler) {
		handlers.add(handler);
	}

	public void d(TencentWBSsoHandler handler) {
		handlers.add(handler);
	}

	/** Takes platforms off the share board. */
	public void c(SHARE_MEDIA... platforms) {
		removed.addAll(Arrays.asList(platforms));
	}

	/** The timeline handler. */
	public UMWXHandler a(Context context, String appId, String url) {
		return add(new UMWXHandler(UMWXHandler.TIMELINE_REQUEST_CODE, url));
	}

	/** The session handler. */
	public UMWXHandler b(Context context, String appId, String url) {
		return add(new UMWXHandler(UMWXHandler.SESSION_REQUEST_CODE, url));
	}

	private UMWXHandler add(UMWXHandler handler) {
		handlers.add(handler);
		return handler;
	}

	/** The handler for a result's request code, or null. */
	public UMSsoHandler a(int requestCode) {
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

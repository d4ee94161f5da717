/*
 * Plain stand-in for the share SDK (not a rebuilt SDK), written for this project from its callers
 * (MyBrowserActivity, PicActionListener): sharing opens Android's own send chooser.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private String shareText;
	private UMediaObject shareMedia;

	/** Sets the share text. */
	public void setShareContent(String text) {
		shareText = text;
	}

	/** Sets the share image. */
	public void setShareMedia(UMediaObject media) {
		shareMedia = media;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** Opens the send chooser with the current text, title and image URL. */
	public void share(Activity activity, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		String text = shareText;
		if (shareMedia instanceof UMImage) {
			text = text + " " + ((UMImage) shareMedia).getUrl();
		}
		send.putExtra(Intent.EXTRA_TEXT, text);
		send.putExtra(Intent.EXTRA_SUBJECT, config.getTitle());
		activity.startActivity(Intent.createChooser(send, "分享"));
	}
}

/*
 * Plain stand-in for the share SDK (not a rebuilt SDK), written for this project from its callers
 * (MyBrowserActivity, PicActionListener): sharing opens Android's own send chooser.
 */
package com.umeng.socialize.bean;

/** The share platforms that can be taken off the share board. */
public enum SHARE_MEDIA {
	RENREN, DOUBAN
}

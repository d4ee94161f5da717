/*
 * Plain data holder filled through setters and read through getters, with every field keeping its
 * Java default (null, 0 or false) until it is set. UserInfoActivity fills it from the picture-list
 * JSON.
 */
package com.app.model;

/**
 * A picture of the lists: its image, size, text, owner and counts, and the viewer's like and
 * favour.
 */
public class PhotoItem {
	private String albumId;
	private String imageSrc;
	private String msg;
	/**
	 * Filled from the list JSON's "width" key in UserInfoActivity.
	 */
	private int width;
	/**
	 * Filled from the list JSON's "iht" key in UserInfoActivity, not from a key named height.
	 */
	private int height;
	private int picId;
	private int userId;
	/**
	 * Like, favour and comment counts are stored as given, with no check against the like and
	 * favor flags below.
	 */
	private int likeNum;
	private int favorNum;
	private int cmtNum;
	private String picDesc;
	private String username;
	/**
	 * The viewer's own state, separate from the counts above.
	 */
	private boolean favor;
	private boolean like;

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	public void setFavorNum(int favorNum) {
		this.favorNum = favorNum;
	}

	public void setCmtNum(int cmtNum) {
		this.cmtNum = cmtNum;
	}

	public void setPicDesc(String picDesc) {
		this.picDesc = picDesc;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setFavor(boolean favor) {
		this.favor = favor;
	}

	public void setLike(boolean like) {
		this.like = like;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getPicId() {
		return picId;
	}

	public int getUserId() {
		return userId;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public int getFavorNum() {
		return favorNum;
	}

	public int getCmtNum() {
		return cmtNum;
	}

	public boolean isFavor() {
		return favor;
	}

	public boolean isLike() {
		return like;
	}

	/**
	 * Returns the value given to setImageSrc, so callers that read the URL depend on that setter
	 * being called.
	 */
	public String getImageUrl() {
		return imageSrc;
	}

	/**
	 * Returns the value given to setMsg.
	 */
	public String getTitle() {
		return msg;
	}
}

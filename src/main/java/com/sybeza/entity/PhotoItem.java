/*
 * Holds a photo's name, url, title, path, index and thumbnail bitmap, filled through setters or
 * the three-argument constructor.
 */
package com.sybeza.entity;

import android.graphics.Bitmap;

public class PhotoItem {
	private String name;
	private String url;
	private String title;
	private String path;
	private int index;
	/**
	 * Only a reference is held; the bitmap is neither copied nor recycled here.
	 */
	private Bitmap thumbnail;

	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public PhotoItem() {

	}

	/**
	 * The second argument is stored in url, not path; path and title stay null and index stays 0.
	 */
	public PhotoItem(String name, String path, Bitmap bitmap) {
		super();
		this.name = name;
		this.url = path;
		this.thumbnail = bitmap;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

}

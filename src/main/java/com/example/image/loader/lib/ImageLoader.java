package com.example.image.loader.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows images from the net in ImageViews through Universal Image Loader, with a loading image or
 * a default bitmap in place until each arrives.
 */
public class ImageLoader {
	private int loadingImage;
	private Bitmap defaultBitmap;

	public ImageLoader(Context context, int imageSize) {
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void setDefaultBitmap(Bitmap bitmap) {
		defaultBitmap = bitmap;
	}

	public void displayImage(String url, ImageView imageView) {
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true);
		if (defaultBitmap != null) {
			imageView.setImageBitmap(defaultBitmap);
		} else {
			options.showStubImage(loadingImage);
		}
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options.build());
	}
}

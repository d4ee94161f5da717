package com.sybeza;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class that SDK 35 lacks; this one takes
 * its place. As on a device with no hint set, the desired wallpaper size is 0.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
	@Implementation
	protected int getDesiredMinimumWidth() {
		return 0;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return 0;
	}
}

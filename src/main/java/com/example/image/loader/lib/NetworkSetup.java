package com.example.image.loader.lib;

/**
 * Settings for the plain HTTP image fetches.
 */
public class NetworkSetup {
	/** Turns off connection reuse, which older HTTP stacks get wrong for images. */
	public static void prepare() {
		System.setProperty("http.keepAlive", "false");
	}
}

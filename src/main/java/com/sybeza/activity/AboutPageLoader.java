/*
 * Runnable that enables JavaScript on the given WebView and then loads the about page bundled in
 * the app's assets.
 */
package com.sybeza.activity;

import android.webkit.WebView;

class AboutPageLoader implements Runnable {
	final AboutActivity activity;
	private final WebView webView;
	
	AboutPageLoader(AboutActivity activity, WebView webView){
		this.activity = activity;
		this.webView = webView;
	}
	
	@Override
	public void run(){
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/about.html"); 
	}
}

/*
 * Tracks page loading in the browser activity's WebView, showing the activity's loading bar when a
 * page starts and hiding it when it finishes. It also flips the activity's loaded flag so other
 * code can tell whether the page is ready.
 */
package com.sybeza.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient{

	final MyBrowserActivity activity;
	private final int finishedState;
	private int loadState;
	private final int startedState;
	
	BrowserWebViewClient(MyBrowserActivity a){
		activity = a;
		startedState = 1;
		finishedState = 2;
	}
		
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load every link itself instead of handing it to another
		// app.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Recording the start is what lets onPageFinished hide the bar later.
		loadState = startedState;
        activity.loaded = false;
        activity.loadingBar.setVisibility(View.VISIBLE);
        
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loaded = true;
		// The bar is hidden only if a start was seen, so a finish event with no earlier start
		// leaves it alone.
		if (loadState == startedState) {
            activity.loadingBar.setVisibility(View.GONE);
        }// else nothing to do here, onPageStarted not called
	}

	
	
}

/*
 * Shows the bundled about page full screen under a title bar with a back button, and lets the user
 * swipe from the left edge to leave. The page load is posted to the main-thread handler, so it
 * runs after onCreate returns.
 */
package com.sybeza.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sybeza.R;
import com.sybeza.c.TitleBar;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 
 *	关于界面
 *
 *
 */
public class AboutActivity extends SwipeBackActivity {
	private SwipeBackLayout swipeBackLayout;
	private Handler handler=new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features have to be requested before
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.help);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		swipeBackLayout = getSwipeBackLayout();
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle("关于");//设置标题
		titleBar.showBackButton();//显示返回按钮
		titleBar.getTitleView().setTextSize(22);
		// Only swipes that start at the left edge are tracked.
		swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		swipeBackLayout.addSwipeListener(new AboutSwipeBackListener(this));
		final WebView helpWebView = (WebView) findViewById(R.id.WebView);
		handler.post(new Runnable(){
			@Override
			public void run() {
				//加载assets文件夹下的
				try {
					helpWebView.loadUrl("file:///android_asset/about/about.html");
				} catch (Exception e) {
					Log.v("log", e.getMessage());
				}
				// A transparent background lets the layout background show through.
				helpWebView.setBackgroundColor(Color.TRANSPARENT);
				helpWebView.setWebViewClient(new WebViewClient() {
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// Returning false keeps any link tapped in the page loading inside this
						// WebView.
						return false;
					}
				});
			}});
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}

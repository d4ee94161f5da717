/*
 * Swipe-back listener for the browser activity; each callback is empty, so swipes cause no extra
 * action.
 */
package com.sybeza.activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

class SwipeBackListener implements SwipeBackLayout.SwipeListener{

	final MyBrowserActivity activity;
	
	SwipeBackListener(MyBrowserActivity a){
		activity = a;
	}
	
	@Override
	public void onScrollStateChange(int state, float scrollPercent) {
	}

	@Override
	public void onEdgeTouch(int edgeFlag) {
	}

	@Override
	public void onScrollOverThreshold() {
	}

}

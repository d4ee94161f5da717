/*
 * Swipe-back listener for the about screen; all three callbacks are empty, so swipe events reach
 * it but change nothing.
 */
package com.sybeza.activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * 滑动关闭的监听器
 */
class AboutSwipeBackListener implements SwipeBackLayout.SwipeListener {
	final AboutActivity activity;
	AboutSwipeBackListener(AboutActivity activity){
		this.activity = activity;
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

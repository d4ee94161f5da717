package com.sybeza.activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Every callback is empty, so swipe-back events cause no side effects in the activity.
 */
class SwipeBackListener implements SwipeBackLayout.a_2{

	final MyBrowserActivity activity;
	
	SwipeBackListener(MyBrowserActivity a){
		activity = a;
	}
	
	@Override
	public void a(int edgeFlag, float positionOffset) {
	}

	@Override
	public void a(int edgeFlag) {
	}

	@Override
	public void a() {
	}

}

/*
 * Maps anchor view changes to sliding menu switches. At the top the menu switches with true, and
 * at the bottom or in the middle it switches with false.
 */
package com.sybeza.activity;

import com.example.slidingmenu.infos.AnchorView;

class SlidingMenuListener implements AnchorView.AnchorListener{

	final SlidingActivity activity;
	private final AnchorView anchorView;
	
	SlidingMenuListener(SlidingActivity a, AnchorView v){
		activity = a;
		anchorView = v;
		
	}
	
	@Override
	public void onAnchorStateChanged(int anchorPoint) {
		 if (anchorView.isAtTop()) { // Top
            activity.slidingMenu.switchTo(true, false);
		 }else {
			if (anchorView.isAtBottom()) { // bottom
				activity.slidingMenu.switchTo(false, false);
			}else{ // middle
				activity.slidingMenu.switchTo(false, false);
			}
		 }
	}

	@Override
	public void onAnchorPositionChanged(boolean isTop, boolean isLeft) {
		// The position flags are passed to the menu unchanged.
		activity.slidingMenu.switchTo(isTop, isLeft);
	}

}

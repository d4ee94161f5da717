/*
 * Dismisses the sign-up popup when a touch lands outside it, and returns false so the touch is
 * never consumed and the popup handles it as usual.
 */
package com.example.slidingmenu.infos;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch outside to dismiss popupwindow
 * 
 */
class TouchDismissListener implements View.OnTouchListener {
	final RegisterDialog dialog;
	
	TouchDismissListener(RegisterDialog dialog) {
		this.dialog = dialog; 
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			dialog.popup.dismiss();
		}
		return false;
	}
}

/*
 * Closes the given popup when a touch lands outside it.
 */
package com.sybeza.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupTouchListener implements View.OnTouchListener{

	final UserInfoActivity activity;
	private final PopupWindow popup;
	
	PopupTouchListener(UserInfoActivity a,PopupWindow p){
		activity = a;
		popup = p;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		  switch(event.getAction()){
	      case MotionEvent.ACTION_OUTSIDE:
	    	  popup.dismiss();
	    	  break;
	      }
		  // Returning false leaves the event unconsumed, so the normal touch handling still runs.
		  return false;
	}

}

/*
 * Sends users who are not logged in away from the comment box: when it gains focus and the login
 * check fails, focus moves back to the activity's WebView.
 */
package com.sybeza.activity;

import android.view.View;

import com.sybeza.util.LoginGuard;

class CommentFocusListener implements View.OnFocusChangeListener{

	final MyBrowserActivity activity;
	
	CommentFocusListener(MyBrowserActivity a){
		activity = a;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
    		if(!LoginGuard.checkLogin(activity, v)){
    			activity.webView.requestFocus();
    		}
    		
    	}
	}

}

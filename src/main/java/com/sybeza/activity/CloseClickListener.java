/*
 * Closes the user info screen when the attached view is clicked.
 */
package com.sybeza.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

	final UserInfoActivity activity;
	CloseClickListener(UserInfoActivity a){
		activity = a;
		
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

/*
 * Click listener that does nothing; it can be set so a view takes clicks without any action.
 */
package com.sybeza.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{

	final UserInfoActivity activity;
	NoOpClickListener(UserInfoActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		//NO Op
	}

}

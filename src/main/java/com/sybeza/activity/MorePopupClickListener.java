/*
 * Opens the user info screen's "more" popup, anchored to the clicked view.
 */
package com.sybeza.activity;

import android.view.View;

class MorePopupClickListener implements View.OnClickListener{

	final UserInfoActivity activity;
	MorePopupClickListener(UserInfoActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
    	activity.showMorePopup(activity, v);
    }

}

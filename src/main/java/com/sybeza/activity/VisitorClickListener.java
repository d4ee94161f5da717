/*
 * Opens another user info screen for the visitor whose data is stored in the clicked view's tag.
 */
package com.sybeza.activity;

import android.content.Intent;
import android.view.View;

import com.sybeza.entity.VisitorsResult;

class VisitorClickListener implements View.OnClickListener{

	final UserInfoActivity activity;
	VisitorClickListener(UserInfoActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		// The tag must be a VisitorsResult; any other tag makes the cast throw.
		VisitorsResult vr = (VisitorsResult)v.getTag();
		Intent intent =new Intent();   
		intent.setClass(activity, UserInfoActivity.class);//UserInfo
		// These extras are the ones the new screen reads as the user's id, name and avatar.
		intent.putExtra("userId", vr.getVisitorId());
		intent.putExtra("name", vr.getVisitorName());
		intent.putExtra("avatar", vr.getVisitorAvatar());
		activity.startActivity(intent);
	}

}

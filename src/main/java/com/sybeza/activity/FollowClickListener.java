/*
 * Toggles following the shown user. The follow button's selected state decides whether to add or
 * remove the follow, and the button is flipped before the request is sent.
 */
package com.sybeza.activity;

import android.view.View;

import com.sybeza.UILApplication;
import com.sybeza.util.LoginGuard;
import com.sybeza.util.Toaster;

class FollowClickListener implements View.OnClickListener{

	final UserInfoActivity activity;
	
	FollowClickListener(UserInfoActivity activity){
		this.activity = activity;
		
	}
	@Override
	public void onClick(View v) {
		// Without a login there is no user id to read, so the click ends here.
		if(!LoginGuard.checkLogin(activity, v))	return;
		// The login id is saved on the activity so later code can use it.
		activity.loginUserId = ((UILApplication) activity.getApplication()).getUserInfo().getUserId();
		// Following yourself is refused with a toast, and the button state is left unchanged.
		if (activity.targetUserId!=activity.loginUserId) {
			if(!activity.followButton.isSelected()){
				activity.followButton.setSelected(true);
				// The target id comes before the login id; the last string is the toast shown on
				// success.
				activity.sendFollowRequest("follow/add",activity.targetUserId,
						activity.loginUserId,"已关注");
    		}else{
    			activity.followButton.setSelected(false);
    			activity.sendFollowRequest("follow/remove",activity.targetUserId,
    					activity.loginUserId,"取消关注");
    		}
		}else{
			Toaster.postToast(activity, "不能关注自己", activity.handler);
		}
	}
	
}

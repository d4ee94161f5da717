/*
 * Hides the user-info screen's mask view whenever its popup window is dismissed.
 */
package com.sybeza.activity;

import android.view.View;
import android.widget.PopupWindow;

class UserInfoDismissListener implements PopupWindow.OnDismissListener {
	final UserInfoActivity activity;
	UserInfoDismissListener(UserInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		activity.popupMaskView.setVisibility(View.GONE);
	}
}

/*
 * Gates actions behind login: each method reads AppConfig.isLoggedIn for the activity's
 * UILApplication. When logged out it shows the shared LoginPopup anchored to mainView and returns
 * false; otherwise it returns true.
 */
package com.sybeza.util;

import android.app.Activity;
import android.view.View;

import com.example.slidingmenu.infos.ItemCallback;
import com.example.slidingmenu.infos.LoginPopup;
import com.sybeza.UILApplication;

/**
 * 登录Guard
 * 
 * 
 */
public class LoginGuard {
	public static boolean checkLogin(Activity parent,  final View mainView) {
		
		// The application object must be a UILApplication, or this cast throws ClassCastException.
		UILApplication app = ((UILApplication) parent.getApplication());

		if (!AppConfig.isLoggedIn(app)) {
		
			LoginPopup
					.getInstance().show(parent, mainView);
			return false;
		}

		return true;

	}
	
	public static boolean checkLogin(Activity parent, final View mainView, final ItemCallback iCallback) {

		UILApplication app = ((UILApplication) parent.getApplication());

		if (!AppConfig.isLoggedIn(app)) {
			LoginPopup popup = LoginPopup.getInstance();
			// The callback is set on the shared popup instance before show is called.
			popup.setItemCallback(iCallback);
			popup.show(parent, mainView);
			return false;
		}

		return true;

	}	
	
	public static boolean checkLoginIf(Activity parent, final View mainView, boolean isCheck) {
		
		UILApplication app = ((UILApplication) parent.getApplication());

		if (!AppConfig.isLoggedIn(app)) {
			// With isCheck false, the result is the same but no popup is shown.
			if( isCheck) LoginPopup
					.getInstance().show(parent, mainView);
			return false;
		}

		return true;

	}	
}

/*
 * Drives the LoginPopup singleton. fill() shows the popup over an activity and submits
 * credentials, and as() also waits for the sign-in to land. The other two methods inspect or close
 * the shared popup.
 */
package com.example.slidingmenu.infos;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.Wait;
import com.sybeza.util.AppConfig;

/** Signs in through the app's own login popup. */
public final class SignIn {
	/**
	 * Returns the popup's content view without waiting for the server's answer.
	 */
	public static View fill(Activity activity, String email, String password) {
		LoginPopup popup = LoginPopup.getInstance();
		popup.show(activity, activity.getWindow().getDecorView());
		View view = popup.popup.getContentView();
		((EditText) view.findViewById(R.id.login_email)).setText(email);
		((EditText) view.findViewById(R.id.login_password)).setText(password);
		view.findViewById(R.id.login_submit).performClick();
		return view;
	}

	public static void as(Activity activity, String email, String password) throws InterruptedException {
		// Clears the item callback, so a callback set by an earlier action does not run after this
		// sign-in.
		LoginPopup.getInstance().setItemCallback(null);
		fill(activity, email, password);
		Wait.until(() -> AppConfig.isLoggedIn((UILApplication) activity.getApplication()));
	}

	public static boolean isShowing() {
		// The popup field can be null, which counts as not showing.
		return LoginPopup.getInstance().popup != null && LoginPopup.getInstance().popup.isShowing();
	}

	public static void dismiss() {
		if (isShowing()) {
			LoginPopup.getInstance().popup.dismiss();
		}
	}
}

/*
 * Runs on the RegisterDialog handler's thread after a successful auto-login and reaches the dialog
 * through its AutoLoginThread. It stores the UserInfo twice: through AppConfig with the activity
 * and application, and in the dialog's "user" shared preferences through UserPrefs.
 */
package com.example.slidingmenu.infos;

import android.util.Log;

import com.sybeza.UILApplication;
import com.sybeza.entity.UserInfo;
import com.sybeza.util.AppConfig;
import com.sybeza.util.UserPrefs;

class LoginSaveRunnable implements Runnable {
	final AutoLoginThread owner;
	private final UserInfo user;
	
	LoginSaveRunnable(AutoLoginThread autoLoginThread, UserInfo user) {
		this.owner = autoLoginThread;
		this.user = user;
	}

	@Override
	public void run() {
		AppConfig.saveUserInfo(this.user, this.owner.owner.activity,
				(UILApplication) this.owner.owner.activity.getApplication());
		UserPrefs.saveUser(this.owner.owner.prefs, user);
		Log.v("log", "自动登录成功");
	}
}

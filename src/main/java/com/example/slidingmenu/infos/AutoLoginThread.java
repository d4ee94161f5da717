/*
 * Logs a user in on a background thread after sign-up. run() sends the email and password to the
 * "user/login" API and reads the user fields from the reply's data object when code is 0. It then
 * posts a LoginSaveRunnable to the owning RegisterDialog's handler, so the user is stored on that
 * handler's thread. A nonzero code or any exception, including a missing JSON field, is only
 * logged.
 */
package com.example.slidingmenu.infos;

import android.util.Log;

import com.dodowaterfall.ApiClient;
import com.sybeza.UILApplication;
import com.sybeza.entity.UserInfo;

import java.util.TreeMap;

import org.json.JSONObject;

class AutoLoginThread extends Thread {
	final RegisterDialog owner;
	private final String email;
	private final String password;

	AutoLoginThread(RegisterDialog registerDialog,
			String email, String password) {
		this.owner = registerDialog;
		this.email = email;
		this.password = password;
	}

	@Override
	public void run() {
		try {
			// TreeMap keeps the parameters sorted by key, and the same map supplies the email
			// stored on the UserInfo below.
			TreeMap<String, String> p = new TreeMap<String, String>();
			p.put("email", this.email);
			p.put("password", this.password);

			String response = "";
			response = ApiClient.request("user/login", p,
					(UILApplication) this.owner.activity.getApplication());
			JSONObject json = new JSONObject(response);
			int code = json.getInt("code");
			if (code == 0) {
				JSONObject userData = json.getJSONObject("data");
				int userId = userData.getInt("id");
				String userName = userData.getString("user_name");
				String accessToken = userData.getString("access_token");
				String refreshToken = userData.getString("refresh_token");
				String sessionSecret = userData.getString("session_secret");
				String avatar = userData.getString("avatar");

				UserInfo user = new UserInfo();
				user.setEmail(p.get("email"));
				user.setUserId(userId);
				user.setUserName(userName);
				user.setAccessToken(accessToken);
				user.setRefreshToken(refreshToken);
				user.setSessionSecret(sessionSecret);
				user.setAvatarUrl(avatar);

				this.owner.handler.post(new LoginSaveRunnable(this, user));
			} else {
				Log.e("log", "自动登录失败");
			}

		} catch (Exception e) {
			Log.e("log", "===user auto login fail:" + e.toString());
		}
	}
}

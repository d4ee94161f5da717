/*
 * Loads the target user's profile on a background thread and posts the avatar path, name and
 * follow state to the activity's handler. The target and logged-in ids are both sent so the server
 * can report whether one follows the other.
 */
package com.sybeza.activity;

import android.util.Log;

import com.dodowaterfall.ApiClient;
import com.sybeza.UILApplication;
import com.sybeza.util.Toaster;

import java.util.TreeMap;

import org.json.JSONObject;

class UserInfoThread extends Thread{
	final UserInfoActivity activity;

	UserInfoThread(UserInfoActivity a) {
		activity = a;
	}

	@Override
	public void run() {

		try {
			TreeMap<String, String> params = new TreeMap<String, String>();
			int loginUid = ((UILApplication) activity.getApplication()).getUserInfo().getUserId();
			params.put("uid", String.valueOf(activity.targetUserId));
			params.put("login_uid", String.valueOf(loginUid));

			String result = ApiClient.request("user/info", params, activity.app);
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			String msg = json.getString("msg");
			if (code == 0) {
				JSONObject data = json.getJSONObject("data");
				final String avatarUrl = data.getString("avatar_img");
				final String userName = data.getString("user_name");
				// A JSON null for isFollowing becomes -1, so the updater can tell "unknown" apart
				// from the server's own values.
				final int isFollowing = data.isNull("isFollowing")?-1:data.getInt("isFollowing");
				activity.handler
						.post(new UserInfoUpdater(this, avatarUrl, userName,isFollowing));
			} else {
				// Any non-zero code shows the server's msg in an error toast and leaves the views
				// untouched.
				Toaster.postToast(activity, "发生错误:" + msg, activity.handler);
			}
		} catch (Exception e) {
			Log.e("log", "userinfo fail:" + e.toString());
		}
	}

}

/*
 * A lazily made single instance builds a fresh PopupWindow on each show and keeps the activity and
 * popup in fields the login thread uses later. Submit hashes the password, and login posts it with
 * the e-mail to user/login on a new thread. With code 0, the reply fields are copied into a
 * UserInfo; back on the handler's thread, the user is stored via AppConfig and UserPrefs, the
 * popup closes, and the ItemCallback runs. Error codes and exceptions become toasts posted through
 * the same handler.
 */
package com.example.slidingmenu.infos;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dodowaterfall.ApiClient;
import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.entity.UserInfo;
import com.sybeza.util.AppConfig;
import com.sybeza.util.Md5Utils;
import com.sybeza.util.Toaster;
import com.sybeza.util.UserPrefs;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The sign-in popup: e-mail and password, signs in as AutoLoginThread does, saves the user and
 * calls back; its register action opens RegisterDialog.
 */
public class LoginPopup {
	private static LoginPopup instance;

	/**
	 * Created on the first call and reused afterwards, so the callback and the last popup carry
	 * over between shows.
	 */
	public static LoginPopup getInstance() {
		if (instance == null) {
			instance = new LoginPopup();
		}
		return instance;
	}

	/**
	 * new Handler() binds to the looper of the thread that first calls getInstance, and every post
	 * below runs on that thread.
	 */
	private final Handler handler = new Handler();
	private ItemCallback itemCallback;
	/**
	 * Replaced on each show, so dismiss calls act on the most recent popup.
	 */
	PopupWindow popup;
	private Activity activity;
	private String host = "auth.example:";

	public void setItemCallback(ItemCallback callback) {
		itemCallback = callback;
	}

	public void show(final Activity activity, final View root) {
		this.activity = activity;
		View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.login_popup, null, false);
		view.setBackgroundResource(R.drawable.rounded_corners_view);
		final EditText emailField = (EditText) view.findViewById(R.id.login_email);
		final EditText passwordField = (EditText) view.findViewById(R.id.login_password);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The width is three quarters of the screen, e.g. 810 px on a 1080 px display. The final
		// true makes it focusable so the text fields can take input.
		popup = new PopupWindow(view, metrics.widthPixels * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_corners_pop));
		// Together with the background drawable set above, a touch outside the popup closes it.
		popup.setOutsideTouchable(true);
		view.findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request carries md5(host + md5(typed password)), not the typed text.
				String password = Md5Utils.md5(host + Md5Utils.md5(passwordField.getText().toString()));
				login(emailField.getText().toString(), password);
			}
		});
		view.findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed first so that only the register dialog is on screen.
				popup.dismiss();
				RegisterDialog.getInstance().show(activity, root, null);
			}
		});
		popup.showAtLocation(root, Gravity.CENTER, 0, 0);
	}

	private void login(final String email, final String password) {
		new Thread() {
			@Override
			public void run() {
				try {
					TreeMap<String, String> p = new TreeMap<String, String>();
					p.put("email", email);
					p.put("password", password);
					JSONObject json = new JSONObject(ApiClient.request("user/login", p,
							(UILApplication) activity.getApplication()));
					// With a non-zero code, only the server's msg is shown, and nothing is saved
					// or called back.
					if (json.getInt("code") != 0) {
						Toaster.postToast(activity, json.getString("msg"), handler);
						return;
					}
					JSONObject data = json.getJSONObject("data");
					final UserInfo user = new UserInfo();
					user.setEmail(email);
					user.setUserId(data.getInt("id"));
					user.setUserName(data.getString("user_name"));
					user.setAccessToken(data.getString("access_token"));
					user.setRefreshToken(data.getString("refresh_token"));
					user.setSessionSecret(data.getString("session_secret"));
					user.setAvatarUrl(data.getString("avatar"));
					// Storage, dismissal and the callback run on the handler's thread, since the
					// popup and views belong to it.
					handler.post(new Runnable() {
						@Override
						public void run() {
							AppConfig.saveUserInfo(user, activity, (UILApplication) activity.getApplication());
							UserPrefs.saveUser(activity.getSharedPreferences("user", Context.MODE_PRIVATE), user);
							popup.dismiss();
							if (itemCallback != null) {
								itemCallback.onItem();
							}
						}
					});
				} catch (Exception e) {
					// Covers network errors and missing JSON keys alike, showing a fixed prefix
					// plus the exception message.
					Toaster.postToast(activity, "登录失败:" + e.getMessage(), handler);
				}
			}
		}.start();
	}
}

/*
 * Shows a sign-up popup, registers the user through the API, then logs in automatically. show()
 * inflates the form, sizes and shows the PopupWindow, turns on the anchor overlay and attaches the
 * touch, dismiss and sign-up listeners. SignupClickListener validates the input, fills the email,
 * password and token fields here and runs a RegisterTask. On a zero code the task starts an
 * AutoLoginThread and closes the popup. These package classes read the fields as shared state, so
 * each show() replaces the activity, prefs and views they use.
 */
package com.example.slidingmenu.infos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dodowaterfall.ApiClient;
import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.util.Toaster;

import java.util.TreeMap;

import org.json.JSONObject;

public class RegisterDialog {

	private static RegisterDialog instance;

	/**
	 * Created on the first call; later calls return the same object, whose fields keep the state
	 * from the last show().
	 */
	public static RegisterDialog getInstance() {
		if (instance == null) {
			instance = new RegisterDialog();
		}
		return instance;
	}

	PopupWindow popup;

	Activity activity;
	EditText emailField;
	EditText passwordField;
	EditText nameField;
	RadioGroup genderGroup;
	RadioButton maleButton;
	RadioButton femaleButton;
	Button signupButton;
	ProgressDialog progressDialog;

	String email;
	String password;
	String unused;
	String encryptedPassword;
	String token;
	/**
	 * Created with the object, so posted runnables run on the looper of the thread that first
	 * calls getInstance().
	 */
	Handler handler = new Handler();

	/**
	 * The "user" preferences file, set by show() and written by LoginSaveRunnable.
	 */
	SharedPreferences prefs;

	/**
	 * Prefix that SignupClickListener hashes together with the MD5 password to form token.
	 */
	String host = "auth.example:";

	/**
	 * 显示注册的Dialog
	 * 
	 * @param activity
	 * @param root
	 * @param anchor
	 */
	public void show(final Activity activity, View root, final AnchorView anchor) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = null;
		this.activity = activity;
		this.prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		popupView = inflater.inflate(R.layout.dialog_signup, null, false);

		// elements
		this.signupButton = (Button) popupView.findViewById(R.id.signup);
		this.emailField = (EditText) popupView.findViewById(R.id.email);
		this.passwordField = (EditText) popupView.findViewById(R.id.password);
		this.nameField = (EditText) popupView.findViewById(R.id.firstname);
		this.genderGroup = (RadioGroup) popupView.findViewById(R.id.gender);
		this.maleButton = (RadioButton) popupView.findViewById(R.id.male);
		this.femaleButton = (RadioButton) popupView.findViewById(R.id.female);

		popupView.setBackgroundResource(R.drawable.rounded_corners_view);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int w = metrics.widthPixels;
		// Popup width is three quarters of the screen width, so 1080 px gives 810; the final true
		// makes the popup focusable so the EditTexts can take input.
		popup = new PopupWindow(popupView, w * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		if (anchor != null) {
			anchor.overlay.setVisibility(View.VISIBLE);
		}

		popup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_corners_pop));
		popup.setAnimationStyle(R.style.Animation);
		// Outside touches reach TouchDismissListener as ACTION_OUTSIDE, which dismisses the popup.
		popup.setOutsideTouchable(true);
		popup.setTouchInterceptor(new TouchDismissListener(this));
		popup.showAtLocation(root, Gravity.CENTER, 0, 0);
		popup.setOnDismissListener(new DismissListener(this, anchor));

		this.signupButton.setOnClickListener(new SignupClickListener(this));
	}

	/**
	 * Replaces only the session secret on the application's current UserInfo; show() must have set
	 * activity first.
	 */
	void saveSession(String sessionSecret) {
		UILApplication application = (UILApplication) RegisterDialog.this.activity.getApplication();
		application.getUserInfo().setSessionSecret(sessionSecret);
	}

	/**
	 * Runs the register request off the UI thread and reports back on the UI thread; execute()
	 * expects a String[] of email, password, name and gender, in that order.
	 */
	class RegisterTask extends AsyncTask {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Object... params) {
			String response = "";

			try {
				TreeMap<String, String> p = new TreeMap<String, String>();
				String[] parameters = (String[]) params;
				p.put("email", parameters[0]);
				p.put("password", parameters[1]);

				p.put("name", parameters[2]);
				p.put("gender", parameters[3]);
				response = ApiClient.request("user/register", p, (UILApplication) RegisterDialog.this.activity
						.getApplication());

			} catch (Exception e) {
				e.printStackTrace();
			}
			// An empty string comes back if the request throws; onRegistered() then fails to parse
			// it and shows the exception toast.
			return response;
		}

		@Override
		protected void onPostExecute(Object result) {
			String reponse = (String) result;
			this.onRegistered(reponse);
		}

		protected void onRegistered(String response) {
			try {
				// The progress dialog is dismissed first, so it closes whatever the response,
				// including on the error paths.
				progressDialog.dismiss();

				if (response != null) {
					JSONObject json = new JSONObject(response);
					int code = json.getInt("code");
					if (code == 0) {
						String msg = json.getString("msg");
						// Auto-login starts before the popup closes; it runs on its own thread and
						// saves the user later through handler.
						RegisterDialog.this.autoLogin(email, token);
						Toaster.showToast(RegisterDialog.this.activity, "注册成功");

						popup.dismiss();
					} else {
						String msg = json.getString("msg");
						Toaster.showToast(RegisterDialog.this.activity, msg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toaster.showToast(RegisterDialog.this.activity, "注册时出现异常:" + e.getMessage());
			}
		}
	}

	/**
	 * 注册后自动登录
	 * 
	 * @param email
	 * @param password
	 */
	private void autoLogin(final String email, final String password) {
		Thread t = new AutoLoginThread(this, email, password);
		t.start();
	}
}

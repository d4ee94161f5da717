/*
 * Handles the sign-up button. It reads the form and computes the hashed password and token into
 * the shared RegisterDialog fields. It then checks the inputs in order and shows a toast for the
 * first failure; if all pass, it shows a progress dialog and runs a RegisterTask with the hashed
 * password.
 */
package com.example.slidingmenu.infos;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.sybeza.util.Md5Utils;

import java.util.regex.Pattern;

class SignupClickListener implements View.OnClickListener {
	final RegisterDialog dialog;
	
	SignupClickListener(RegisterDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		final RegisterDialog.RegisterTask task = dialog.new RegisterTask();

		dialog.email = dialog.emailField.getText().toString();
		dialog.password = dialog.passwordField.getText().toString();

		// Hashing happens before validation, so these fields are overwritten on every click, even
		// when a check then fails.
		dialog.encryptedPassword = Md5Utils.md5(dialog.password);
		dialog.token = Md5Utils.md5(dialog.host + dialog.encryptedPassword);

		String firstName = dialog.nameField.getText().toString();
		// Gender code is 0 when neither button is checked, 1 for male and 2 for female.
		String gender = "0";
		if (dialog.maleButton.isChecked()) {
			gender = "1";
		}
		if (dialog.femaleButton.isChecked()) {
			gender = "2";
		}
		if (firstName.trim().length() == 0) {
			Toast.makeText(dialog.activity, "请输入昵称",
					Toast.LENGTH_SHORT).show();
			dialog.nameField.requestFocus();
		} else if (dialog.email.trim().length() == 0) {
			Toast.makeText(dialog.activity, "请输入Email",
					Toast.LENGTH_SHORT).show();
			dialog.emailField.requestFocus();
		} else if (dialog.password.length() == 0) {
			Toast.makeText(dialog.activity, "请输入密码",
					Toast.LENGTH_SHORT).show();
		} else if (dialog.password.length() < 6 || (dialog.password.length() > 20)) {
			Toast.makeText(dialog.activity, "密码长度为6-20位",
					Toast.LENGTH_SHORT).show();
		} else if ((dialog.email.length() > 0)
				&& !Pattern
						.compile(
								"^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")
						.matcher(dialog.email).matches()) {
			Toast.makeText(dialog.activity,
					"电子邮箱格式不正确", Toast.LENGTH_SHORT).show();
		} else {
			if (!"".equals(dialog.email) && !"".equals(dialog.password)) {
				dialog.progressDialog = new ProgressDialog(dialog.activity);
				dialog.progressDialog.setMessage("正在注册");
				dialog.progressDialog.show();
				task.execute(new String[] { dialog.email, dialog.encryptedPassword, firstName,
						gender });
			}
		}
	}
}

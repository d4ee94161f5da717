/*
 * Drives the login and register popups over the real main screen. It checks the toasts they raise
 * and what a successful sign-in leaves behind: the user on the application object, the user id in
 * the "user" preferences, an internal file holding email and access token, and the name in the
 * left menu. Each test starts SlidingActivity and waits for its list first, because the popups are
 * shown over that window and one test waits on the list reload that follows sign-in.
 */
package com.example.slidingmenu.infos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.Wait;
import com.sybeza.activity.SlidingActivity;
import com.sybeza.util.AppConfig;
import com.sybeza.util.ImageIoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginPopupTest {
	private static SlidingActivity start() throws InterruptedException {
		SlidingActivity main = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.list);
		// A count above two means picture rows arrived, not just the header and footer rows.
		Wait.until(() -> list.getAdapter().getCount() > 2);
		return main;
	}

	@Test
	public void aWrongPasswordShowsTheServersMessage() throws Exception {
		SlidingActivity main = start();
		SignIn.fill(main, "alice@example.com", "not-her-password");
		Wait.until(() -> "邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused sign-in leaves the app signed out.
		assertFalse(AppConfig.isLoggedIn((UILApplication) main.getApplication()));
	}

	@Test
	public void aGuardedRowActionSignsInSavesTheUserAndReloadsTheList() throws Exception {
		SlidingActivity main = start();
		ListView list = (ListView) main.findViewById(R.id.list);
		// Child 1 is the first picture row after the header. Liking while signed out opens the
		// sign-in popup instead.
		list.getChildAt(1).findViewById(R.id.like_bt).performClick();
		assertTrue(SignIn.isShowing());
		// Clicking the footer loads page 2 (22 rows) while the popup is open. The later drop back
		// to 12 then shows that the sign-in reloaded the list from page 1.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		Wait.until(() -> list.getAdapter().getCount() == 22);

		SignIn.fill(main, "alice@example.com", "secret123");
		Wait.until(() -> list.getAdapter().getCount() == 12 && !SignIn.isShowing());
		UILApplication app = (UILApplication) main.getApplication();
		assertEquals("Alice", app.getUserInfo().getUserName());
		assertEquals(1, main.getSharedPreferences("user", 0).getInt("userId", 0));
		// The internal file named after the app id plus "db" holds the email and the access token,
		// separated by a newline.
		assertEquals("alice@example.com\n" + app.getUserInfo().getAccessToken(),
				ImageIoUtils.readInternalFile(AppConfig.getAppInfo().getApp() + "db", true, main));
		// Opening the left menu must show the signed-in name.
		main.findViewById(R.id.content_show_left).performClick();
		assertEquals("Alice", ((TextView) main.findViewById(R.id.left_menu_user)).getText().toString());
	}

	/**
	 * Fills the register form, submits it and waits for the given toast. Every call uses the same
	 * form, so each call overwrites the previous call's fields.
	 */
	private static void signup(View form, String name, String email, String password, String expected) throws Exception {
		((EditText) form.findViewById(R.id.firstname)).setText(name);
		((EditText) form.findViewById(R.id.email)).setText(email);
		((EditText) form.findViewById(R.id.password)).setText(password);
		form.findViewById(R.id.signup).performClick();
		Wait.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registerChecksEachRuleThenRegistersAndSignsIn() throws Exception {
		SlidingActivity main = start();
		LoginPopup.getInstance().show(main, main.getWindow().getDecorView());
		// The register link closes the login popup and opens the RegisterDialog singleton.
		LoginPopup.getInstance().popup.getContentView().findViewById(R.id.login_register).performClick();
		assertFalse(SignIn.isShowing());
		RegisterDialog dialog = RegisterDialog.getInstance();
		View form = dialog.popup.getContentView();
		((RadioButton) form.findViewById(R.id.female)).setChecked(true);
		// Each failing case breaks one rule: blank name, empty email, empty password, a password
		// shorter than 6 or longer than 20, a malformed email, and an email that is already
		// registered.
		signup(form, " ", "dora@example.com", "dora1234", "请输入昵称");
		signup(form, "Dora", "", "dora1234", "请输入Email");
		signup(form, "Dora", "dora@example.com", "", "请输入密码");
		signup(form, "Dora", "dora@example.com", "short", "密码长度为6-20位");
		signup(form, "Dora", "dora@example.com", "a-password-far-too-long", "密码长度为6-20位");
		signup(form, "Dora", "not-an-email", "dora1234", "电子邮箱格式不正确");
		signup(form, "Dora", "bob@example.com", "dora1234", "该邮箱已注册");
		// nanoTime makes the email new on each run, so registration succeeds even though the
		// server keeps earlier accounts.
		String email = "dora" + System.nanoTime() + "@example.com";
		signup(form, "Dora", email, "dora1234", "注册成功");
		// Success closes the dialog and then signs the new user in asynchronously, hence the wait.
		assertFalse(dialog.popup.isShowing());
		UILApplication app = (UILApplication) main.getApplication();
		Wait.until(() -> AppConfig.isLoggedIn(app));
		assertEquals("Dora", app.getUserInfo().getUserName());
		assertEquals(email, main.getSharedPreferences("user", 0).getString("email", ""));
	}
}

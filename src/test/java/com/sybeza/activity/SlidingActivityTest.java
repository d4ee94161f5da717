/*
 * Robolectric tests for the main sliding-menu screen. start builds the activity, tapTab clicks
 * rows of the left menu, and text reads a TextView by id. The tests cover opening and closing the
 * side menus, the sign-in gate on tabs 1 and 2, favourites and the personal page after sign-in,
 * the about page, restoring a saved user and checking its token at start, and the update dialog.
 * Sign-in state passes between steps through the SignIn helper and the "user" SharedPreferences,
 * and Robolectric supplies a fresh application for each test.
 */
package com.sybeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dodowaterfall.ApiClient;
import com.example.slidingmenu.infos.SignIn;
import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.Wait;
import com.sybeza.util.AppConfig;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SlidingActivityTest {
	/**
	 * The screen does startup work in the background, so one pass through Wait follows setup
	 * before the screen is handed to the test.
	 */
	private static SlidingActivity start() throws InterruptedException {
		SlidingActivity main = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		Wait.until(() -> true);
		return main;
	}

	private static void tapTab(SlidingActivity main, int position) {
		ListView tabs = (ListView) main.findViewById(R.id.left_menu_list);
		// getChildAt counts only visible children, so the position matches a menu row only while
		// the list is scrolled to the top, as it is after start.
		tabs.performItemClick(tabs.getChildAt(position), position, position);
	}

	private static String text(SlidingActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void headerButtonsOpenTheMenusAndTheCentreComesBack() throws Exception {
		SlidingActivity main = start();
		View left = main.findViewById(R.id.left_frame);
		View right = main.findViewById(R.id.right_frame);
		main.findViewById(R.id.content_show_left).performClick();
		// Opening the left menu hides the right one, and the next click shows the reverse, so at
		// most one side frame is visible at a time.
		assertEquals(View.VISIBLE, left.getVisibility());
		assertEquals(View.GONE, right.getVisibility());
		main.findViewById(R.id.content_show_right).performClick();
		assertEquals(View.GONE, left.getVisibility());
		assertEquals(View.VISIBLE, right.getVisibility());
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at x=10, y=300 sent to the sliding menu is enough to hide the open
		// right menu and bring the centre frame back to translation 0.
		main.slidingMenu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
		assertEquals(View.GONE, right.getVisibility());
		assertEquals(0f, main.findViewById(R.id.center_frame).getTranslationX(), 0f);
	}

	@Test
	public void signedOutGuardedTabsShowTheLoginPopup() throws Exception {
		SlidingActivity main = start();
		assertEquals("未登录，请先登录", text(main, R.id.left_menu_user));
		for (int tab : new int[] {1, 2}) {
			// Dismissing before each tap makes the check see a popup raised by this tap and not
			// one left over from the previous tap.
			SignIn.dismiss();
			tapTab(main, tab);
			assertTrue(SignIn.isShowing());
		}
		// Guarded taps must not switch tabs, so the title still shows tab 0.
		assertEquals(main.tabTitles[0], text(main, R.id.content_title));
	}

	@Test
	public void signedInTabsShowFavouritesAndThePersonalPage() throws Exception {
		SlidingActivity main = start();
		SignIn.as(main, "carol@example.com", "carol456");
		tapTab(main, 2);
		Wait.until(() -> main.findViewById(R.id.personal_name) != null);
		assertEquals("Carol", text(main, R.id.personal_name));
		assertEquals("carol@example.com", text(main, R.id.personal_email));
		// tabsSelected returning 2 shows that the menu highlights the personal tab that was just
		// opened.
		assertEquals(2, tabsSelected(main));
		TreeMap<String, String> favour = new TreeMap<String, String>();
		favour.put("uid", "3");
		favour.put("picid", "5");
		// Marks picture 5 as a favourite for uid 3 through the API before the favourites tab
		// opens, so the list it loads must include that picture.
		ApiClient.request("pic/favor", favour, null);
		tapTab(main, 1);
		Wait.until(() -> main.findViewById(R.id.list) != null);
		assertEquals(main.tabTitles[1], text(main, R.id.content_title));
		ListView list = (ListView) main.findViewById(R.id.list);
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		// The adapter has two rows that are not pictures, one at index 0, so pictures sit at
		// 1..count-2. For example, a count of 5 gives 3 pictures at indices 1, 2 and 3.
		int pictures = list.getAdapter().getCount() - 2;
		assertTrue(pictures < 10);
		boolean listsFive = false;
		for (int i = 1; i <= pictures; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Every row in this list must show its favourite button as selected.
			assertTrue(row.findViewById(R.id.action_favor).isSelected());
			listsFive |= ((TextView) row.findViewById(R.id.news_title)).getText().toString().startsWith("第5张");
		}
		assertTrue(listsFive);
	}

	/**
	 * Returns the index of the first menu row whose background colour is not transparent, or -1 if
	 * there is none. It builds each row fresh through getView, so it reads the adapter's state,
	 * and it expects every row background to be a ColorDrawable.
	 */
	private static int tabsSelected(SlidingActivity main) {
		ListView tabs = (ListView) main.findViewById(R.id.left_menu_list);
		for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
			View row = tabs.getAdapter().getView(i, null, tabs);
			if (((ColorDrawable) row.getBackground()).getColor() != Color.TRANSPARENT) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void aboutOpensItsPageAndCloses() throws Exception {
		SlidingActivity main = start();
		tapTab(main, 3);
		// The about tab starts a separate activity instead of swapping content. The recorded
		// intent is reused below to build that activity by hand.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		Wait.until(() -> true);
		assertEquals("关于", ((TextView) about.findViewById(R.id.title_bar_title)).getText().toString());
		WebView web = (WebView) about.findViewById(R.id.WebView);
		// The WebView shadow records the last URL it loaded, which confirms that the bundled about
		// page was loaded.
		assertEquals("file:///android_asset/about/about.html", shadowOf(web).getLastLoadedUrl());
		about.findViewById(R.id.title_bar_leftbtn).performClick();
		assertTrue(about.isFinishing());

		// A second instance from the same intent checks swipe-back: a drag from the left edge
		// alone must finish it.
		AboutActivity swiped = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		Wait.dragFromLeftEdge(swiped.getSwipeBackLayout());
		assertTrue(swiped.isFinishing());
	}

	@Test
	public void aStartRestoresTheUserAndKeepsAValidToken() throws Exception {
		// Signs in on one instance and then starts another, which must restore the user from
		// stored preferences.
		SignIn.as(start(), "bob@example.com", "hunter22");
		SlidingActivity again = start();
		UILApplication app = (UILApplication) again.getApplication();
		assertEquals("Bob", app.getUserInfo().getUserName());
		// The half-second of real time plus a Wait pass gives the token check started at launch a
		// chance to finish before the test asserts that the user is still signed in.
		Thread.sleep(500);
		Wait.until(() -> true);
		assertTrue(AppConfig.isLoggedIn(app));
	}

	@Test
	public void anInvalidTokenSignsTheUserOut() throws Exception {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		// commit writes the bogus token synchronously, so the activity started next reads it.
		context.getSharedPreferences("user", 0).edit().putInt("userId", 2).putString("userName", "Bob")
				.putString("accessToken", "no-such-token").commit();
		SlidingActivity main = start();
		UILApplication app = (UILApplication) main.getApplication();
		// The token check at start must sign the user out and remove accessToken from the stored
		// preferences.
		Wait.until(() -> !AppConfig.isLoggedIn(app));
		assertFalse(context.getSharedPreferences("user", 0).contains("accessToken"));
	}

	@Test
	public void theUpdateCheckOffersTheNewerVersionAndStoresDontRemind() throws Exception {
		SlidingActivity main = start();
		// Start runs an update check that records checkUpdateTime and shows a dialog, whose
		// negative button is the don't-remind choice.
		Wait.until(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		SharedPreferences setting = main.getSharedPreferences("setting", 0);
		assertNotNull(setting.getString("checkUpdateTime", null));
		Button dontRemind = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("不再提醒", dontRemind.getText().toString());
		// The click is posted to the UI thread because the test thread may not be the one that
		// owns the dialog.
		main.runOnUiThread(dontRemind::performClick);
		// The flag key combines "upgradeTips_" with the app name, and it reads as true until the
		// click stores false.
		Wait.until(() -> !setting.getBoolean("upgradeTips_" + AppConfig.getAppInfo().getApp(), true));
	}
}

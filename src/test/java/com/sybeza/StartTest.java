/*
 * Checks the launch path without drawing anything. The splash screen must start SlidingActivity
 * within about four seconds. The main screen must then have its three frames and the four
 * left-menu tabs from tab_left_titles, with the first tab's title shown.
 */
package com.sybeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sybeza.activity.SlidingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOpensTheMainScreenWithItsMenus() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		// Polls up to 40 times at 100 ms intervals and stops as soon as an intent appears.
		for (int i = 0; i < 40 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(SlidingActivity.class.getName(), next.getComponent().getClassName());

		SlidingActivity main = Robolectric.buildActivity(SlidingActivity.class, next).setup().get();
		// Runs queued main-thread work so the menus are filled before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(main.findViewById(R.id.left_frame));
		assertNotNull(main.findViewById(R.id.right_frame));
		assertNotNull(main.findViewById(R.id.center_frame));
		ListView tabs = (ListView) main.findViewById(R.id.left_menu_list);
		String[] titles = main.getResources().getStringArray(R.array.tab_left_titles);
		assertEquals(4, tabs.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], tabs.getAdapter().getItem(i));
		}
		// The content title starts as the first tab's title.
		assertEquals(titles[0], ((TextView) main.findViewById(R.id.content_title)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.list).getVisibility());
	}
}

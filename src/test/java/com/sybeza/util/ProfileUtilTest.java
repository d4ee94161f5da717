/*
 * Tests for ProfileUtil's gender text, its generated avatar colours and its date formatting, on
 * the Robolectric application's resources.
 */
package com.sybeza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileUtilTest {
	@Test
	public void genderTextAndAvatar() {
		// Code 0 and code 1 each have their own text, and any other code gets the unknown text.
		assertEquals("女", ProfileUtil.getGenderText(0));
		assertEquals("男", ProfileUtil.getGenderText(1));
		assertEquals("未知", ProfileUtil.getGenderText(5));
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int girl = 0xFFE66EA0;
		int boy = 0xFF4682DC;
		assertEquals(girl, ProfileUtil.getAvatarBitmap(res, 0).getPixel(0, 0));
		assertEquals(boy, ProfileUtil.getAvatarBitmap(res, 1).getPixel(0, 0));
		// For avatars, an unknown code such as 7 falls back to code 1's colour, although the
		// gender text for unknown codes does not.
		assertEquals(boy, ProfileUtil.getAvatarBitmap(res, 7).getPixel(0, 0));
	}

	@Test
	public void datesAreFormatted() {
		Calendar c = Calendar.getInstance();
		c.set(2020, Calendar.MARCH, 5, 14, 7, 0);
		assertEquals("2020-03-05", ProfileUtil.formatDate(c.getTimeInMillis()));
		String dateTime = ProfileUtil.formatDateTime(RuntimeEnvironment.getApplication(), c.getTimeInMillis());
		// formatDateTime follows the locale, so only its pieces are checked. Under Robolectric's
		// default US English locale, 14:07 shows as 2:07 PM.
		assertTrue(dateTime, dateTime.contains("2020") && dateTime.contains("2:07") && dateTime.contains("PM"));
		// Both sides read the current date, so this can differ only if a run crosses midnight.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), ProfileUtil.formatCurrentDate());
	}
}

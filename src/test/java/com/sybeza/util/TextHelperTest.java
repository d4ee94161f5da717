/*
 * Plain JUnit tests of TextHelper. They cover the relative time labels and how they switch to
 * dates, HTML stripping, and number, boolean and split parsing with fallbacks. Times are built
 * relative to the system clock, so the expected labels depend on elapsed time and not on fixed
 * dates.
 */
package com.sybeza.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class TextHelperTest {
	private static final long SECOND = 1000L;
	private static final long DAY = 86400 * SECOND;

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Formats the moment millis ago to whole seconds, the format formatTimeAgo parses. A negative
	 * millis gives a time in the future.
	 */
	private static String ago(long millis) {
		return TextHelper.formatTimeAgo(format("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis() - millis)));
	}

	@Test
	public void formatTimeAgoPicksTheLargestUnitThatFits() {
		// Truncating to whole seconds and the time spent running the test can make 30 seconds read
		// as 31.
		assertTrue(ago(30 * SECOND).matches("3[01]秒前"));
		assertEquals("5分钟前", ago(5 * 60 * SECOND + 10 * SECOND));
		assertEquals("3小时前", ago(3 * 3600 * SECOND + 10 * SECOND));
		assertEquals("2天前", ago(2 * DAY + 10 * SECOND));
		// A time one minute ahead gives the one-second label, so future times never produce a zero
		// or negative count.
		assertEquals("1秒前", ago(-60 * SECOND));
		assertEquals("", TextHelper.formatTimeAgo("not a date"));
	}

	@Test
	public void formatTimeAgoShowsTheDateFromThirtyDaysAndTheYearFromAYear() {
		Date monthAgo = new Date(System.currentTimeMillis() - 31 * DAY);
		// At 31 days the label becomes month, day and time, and at 361 days the year is added.
		assertEquals(format("MM月dd日 HH:mm", monthAgo), TextHelper.formatTimeAgo(format("yyyy-MM-dd HH:mm:ss", monthAgo)));
		Date yearAgo = new Date(System.currentTimeMillis() - 361 * DAY);
		assertEquals(format("yyyy年MM月dd日 HH:mm", yearAgo), TextHelper.formatTimeAgo(format("yyyy-MM-dd HH:mm:ss", yearAgo)));
	}

	@Test
	public void stripHtmlDropsScriptsStylesAndTags() {
		// Script and style blocks are dropped along with their contents, whatever the tag case. br
		// becomes a newline and other tags are removed, leaving their text.
		assertEquals("a\nbc", TextHelper.stripHtml(
				"<script type='x'>var x = 1;</script><STYLE>p {}</STYLE>a<br/>b<b class='k'>c</b>"));
		assertEquals("", TextHelper.stripHtml(null));
	}

	@Test
	public void parsersFallBackToTheirDefaults() {
		assertEquals(42, TextHelper.parseInt("42", 7));
		assertEquals(7, TextHelper.parseInt("4x", 7));
		// A value too large for an int falls back to the default, like non-numeric text does.
		assertEquals(7, TextHelper.parseInt("99999999999", 7));
		assertEquals(2.5, TextHelper.parseDouble(" 2.5 ", 0), 0);
		assertEquals(1.5, TextHelper.parseDouble(null, 1.5), 0);
		assertTrue(TextHelper.parseBoolean("TRUE", false));
		assertFalse(TextHelper.parseBoolean(null, true));
		// Splitting "a1b22" on digits gives a, b and two trailing empty strings, which
		// String.split removes, leaving {"a", "b"}.
		assertArrayEquals(new String[] {"a", "b"}, TextHelper.splitString("a1b22", "[0-9]"));
	}
}

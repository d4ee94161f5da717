/*
 * Checks that AppSettings holds its values in static fields and moves them to and from the
 * "setting" preferences through save and load. Each test resets the fields before calling load,
 * which proves the values came from storage.
 */
package com.sybeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.sybeza.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);

	@Test
	public void endTimeAndTextSizeAreSavedAndLoaded() {
		// Fields are set, saved, cleared and loaded again, so the asserts read what load restored.
		AppSettings.endTime = "2030-01-01 00:00:00";
		AppSettings.textSize = AppSettings.TEXT_SIZE_LARGE;
		AppSettings.save(prefs);
		AppSettings.endTime = "";
		AppSettings.textSize = 0;
		AppSettings.load(prefs);
		assertEquals("2030-01-01 00:00:00", AppSettings.endTime);
		assertEquals("大号", AppSettings.getTextSizeLabel());
		AppSettings.textSize = AppSettings.TEXT_SIZE_SMALL;
		assertEquals("小号", AppSettings.getTextSizeLabel());
		// A size other than the small and large constants maps to the medium label.
		AppSettings.textSize = 17;
		assertEquals("中号", AppSettings.getTextSizeLabel());
		assertTrue(AppSettings.checkValidity());
	}

	@Test
	public void theUpdateTipKeepsItsFlagForADay() {
		// Saving the check with false, together with the check time, hides the tip on the next
		// load.
		AppSettings.saveUpdateCheck(prefs, false);
		AppSettings.load(prefs);
		assertFalse(AppSettings.showUpgradeTips);
		// A last check time long in the past makes load show the upgrade tip again.
		prefs.edit().putString("checkUpdateTime", "2000-01-01 00:00:00").commit();
		AppSettings.load(prefs);
		assertTrue(AppSettings.showUpgradeTips);
		// An unparsable time leaves the tip hidden, and the per-app flag key stays stored.
		prefs.edit().putString("checkUpdateTime", "not a time").commit();
		AppSettings.load(prefs);
		assertFalse(AppSettings.showUpgradeTips);
		assertTrue(prefs.contains("upgradeTips_" + AppConfig.getAppInfo().getApp()));
	}
}

/*
 * Tests for entity classes and app configuration, each on the Robolectric application. They cover
 * a VisitorsResult Parcel round trip, how UserInfo trims times and reads JSON, how ApiFrInfo
 * builds its key, AesCipher key length and readLong, and AppConfig device id, user agent, and
 * saving and clearing the user.
 */
package com.sybeza.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Parcel;
import android.telephony.TelephonyManager;

import com.sybeza.UILApplication;
import com.sybeza.util.AesCipher;
import com.sybeza.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntitiesAndConfigTest {
	private final UILApplication app = (UILApplication) RuntimeEnvironment.getApplication();

	@Test
	public void aVisitorGoesThroughAParcelAndBack() {
		VisitorsResult vr = new VisitorsResult();
		vr.setVisitorId(3);
		vr.setVisitorName("Carol");
		vr.setVisitorAvatar("img/carol.png");
		vr.setVisitTime("2026-11-01 10:00:00");
		vr.setVisitCount(4);
		Parcel parcel = Parcel.obtain();
		vr.writeToParcel(parcel, 0);
		// Writing leaves the position at the end, so it is rewound to 0 before the creator reads
		// the fields back in order.
		parcel.setDataPosition(0);
		VisitorsResult back = VisitorsResult.CREATOR.createFromParcel(parcel);
		assertEquals(3, back.getVisitorId());
		assertEquals("Carol", back.getVisitorName());
		assertEquals("img/carol.png", back.getVisitorAvatar());
		assertEquals("2026-11-01 10:00:00", back.getVisitTime());
		assertEquals(4, back.getVisitCount());
	}

	@Test
	public void userTimesAreTrimmedAndJsonIsRead() throws Exception {
		// buildKey joins frVer, app, appVerStr, appVerInt, plat and imei with underscores, in that
		// order: 2, x, 1.0, 10, p, i gives "2_x_1.0_10_p_i".
		assertEquals("2_x_1.0_10_p_i", key());
		UserInfo user = new UserInfo();
		// The setter drops fractional seconds: "2026-11-01 10:00:00.25" becomes "2026-11-01
		// 10:00:00", and a shorter value is kept as given.
		user.setAddTime("2026-11-01 10:00:00.25");
		assertEquals("2026-11-01 10:00:00", user.getAddTime());
		user.setAddTime("2026-11-01");
		assertEquals("2026-11-01", user.getAddTime());
		// parseJson keeps addTime untrimmed (".25" stays), so it does not go through the trimming
		// setter.
		user.parseJson(new JSONObject("{id:5,userName:'Eve',email:'e@x.org',sid:'s',addTime:'2026-11-01 10:00:00.25',accessToken:'t'}"));
		assertEquals(5, user.getUserId());
		assertEquals("Eve", user.getUserName());
		assertEquals("2026-11-01 10:00:00.25", user.getAddTime());
		assertEquals("t", user.getAccessToken());
		try {
			user.parseJson(new JSONObject("{id:6,userName:'Fay'}"));
			fail();
		} catch (JSONException expected) {
			// The name read before the missing field raised the JSONException stays set, so a
			// failed parse can leave the object partly updated.
			assertEquals("Fay", user.getUserName());
		}
	}

	private static String key() {
		ApiFrInfo info = new ApiFrInfo();
		info.setFrVer(2);
		info.setApp("x");
		info.setAppVerStr("1.0");
		info.setAppVerInt(10);
		info.setPlat("p");
		info.setImei("i");
		return info.buildKey();
	}

	@Test
	public void theCipherWantsASixteenByteKeyAndReadsLongs() {
		// Only a 16-byte key is accepted; 15 bytes raise IllegalArgumentException with the message
		// below.
		new AesCipher(new byte[16]);
		try {
			new AesCipher(new byte[15]);
			fail();
		} catch (IllegalArgumentException expected) {
			assertEquals("Key length must be 16!", expected.getMessage());
		}
		byte[] bytes = {1, 2, 3, 4, 5, 6, 7, 8, 9};
		// With these nine bytes, an end of 8 yields 0 and an end of 9 yields bytes 2 through 9
		// read big-endian.
		assertEquals(0L, AesCipher.readLong(bytes, 0, 8));
		assertEquals(0x203040506070809L, AesCipher.readLong(bytes, 0, 9));
	}

	@Test
	public void deviceIdsUserAgentAndSignOut() {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// With no telephony id a device id is generated, and getOrSaveDeviceId returns the same
		// value. Once a telephony id exists, it is returned, stored as defaultDeviceId and then
		// returned by getDeviceId.
		shadowOf(tm).setDeviceId(null);
		String generated = AppConfig.getDeviceId(app);
		assertEquals(generated, AppConfig.getOrSaveDeviceId(app));
		shadowOf(tm).setDeviceId("imei-1");
		assertEquals("imei-1", AppConfig.getOrSaveDeviceId(app));
		assertEquals("imei-1", app.getSharedPreferences(AppConfig.PREFS_NAME, 0).getString("defaultDeviceId", null));
		assertEquals("imei-1", AppConfig.getDeviceId(app));
		assertEquals("(Android " + android.os.Build.VERSION.RELEASE + "; " + android.os.Build.MODEL + " "
				+ android.os.Build.VERSION.SDK + "; " + app.screenWidth + "x" + app.screenHeight + "; ",
				AppConfig.getUserAgent(app));

		UserInfo user = new UserInfo();
		user.setUserId(9);
		user.setEmail("e@x.org");
		user.setAccessToken("token");
		// Saving marks the user signed in and exposes the email as the account. Clearing resets
		// the in-memory user to id 0 with a null avatar URL.
		AppConfig.saveUserInfo(user, app, app);
		assertTrue(AppConfig.isLoggedIn(app));
		assertEquals("e@x.org", AppConfig.getUserAccount());
		AppConfig.clearUserInfo(app);
		assertFalse(AppConfig.isLoggedIn(app));
		assertEquals(0, app.getUserInfo().getUserId());
		assertEquals(0, AppConfig.getUserId());
		assertNull(app.getUserInfo().getAvatarUrl());
	}
}

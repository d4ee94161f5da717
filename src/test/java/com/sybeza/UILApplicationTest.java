/*
 * Checks what the application object sets up at start: the image loader, the version from the
 * manifest, the query string and user agent sent with requests, and the two device ids with their
 * storage rules. The application is Robolectric's instance, whose start-up has already run when
 * each test begins.
 */
package com.sybeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybeza.activity.SlidingActivity;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UILApplicationTest {
	/**
	 * The same application instance whose start-up the tests inspect.
	 */
	private final UILApplication app = (UILApplication) RuntimeEnvironment.getApplication();
	private final SharedPreferences conf = app.getSharedPreferences("conf.sybeza.pref", 0);

	@Test
	public void startSetsUpTheLoaderTheVersionAndTheUserAgent() {
		assertTrue(ImageLoader.getInstance().isInited());
		assertEquals("1.0.0", app.versionName);
		assertEquals(1, app.versionCode);
		// The query string starts with app id, version and language, carries the device id and
		// screen fields, and ends with the phone type.
		String query = app.buildQueryString();
		assertTrue(query, query.startsWith("appid=com.sybeza&v=1&lang="));
		assertTrue(query, query.contains("&deviceid=" + app.getDeviceId2() + "&ws="));
		// The agent joins the version, Android release, model and SDK, device id and screen size
		// in a fixed format. It appears URL-encoded in the query.
		String agent = "1.0.0(Android " + android.os.Build.VERSION.RELEASE + "; " + android.os.Build.MODEL + " "
				+ android.os.Build.VERSION.SDK + "; " + app.getDeviceId2() + "; " + app.screenWidth + "x"
				+ app.screenHeight + "; ";
		assertTrue(query, query.contains("&agent=" + URLEncoder.encode(agent)));
		assertTrue(query, query.endsWith("&phonetype=android"));
	}

	@Test
	public void theStoredDeviceIdWinsElseAppConfigsIsKept() {
		// At start the generated id is written to conf.sybeza.pref, and loadDeviceId later prefers
		// whatever is stored there.
		String generated = app.getDeviceId2();
		assertEquals(generated, conf.getString("defaultDeviceId", null));
		conf.edit().putString("defaultDeviceId", "stored-id").commit();
		app.loadDeviceId();
		assertEquals("stored-id", app.getDeviceId2());
	}

	@Test
	public void theDeviceUuidIsMadeOnceAndKept() {
		// The first main screen creates the UUID. A second one must keep the stored value rather
		// than make a new one.
		Robolectric.buildActivity(SlidingActivity.class).setup();
		SharedPreferences prefs = app.getSharedPreferences("deviceUuid", 0);
		String uuid = prefs.getString("deviceUuid", "");
		assertNotEquals("", uuid);
		prefs.edit().putString("deviceUuid", "kept").commit();
		Robolectric.buildActivity(SlidingActivity.class).setup();
		assertEquals("kept", prefs.getString("deviceUuid", ""));
	}
}

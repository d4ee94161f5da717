/*
 * Calls the server directly through ApiClient, with no screen involved. It makes a sign-in with
 * its parameters in a TreeMap and a plain GET of the first picture page. It checks the code,
 * message and data fields of the JSON replies.
 */
package com.dodowaterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybeza.util.Md5Utils;

import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
	private static JSONObject login(String password) throws Exception {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("email", "bob@example.com");
		// The password is sent as the MD5 of a fixed prefix joined to the MD5 of the typed
		// password, so the server compares hashes.
		params.put("password", Md5Utils.md5("auth.example:" + Md5Utils.md5(password)));
		return new JSONObject(ApiClient.request("user/login", params, null));
	}

	@Test
	public void signInAnswersByThePasswordHash() throws Exception {
		JSONObject wrong = login("wrong-password");
		// A wrong hash yields code 1 and the server's error text. The right one yields code 0,
		// with the account's id and name under data.
		assertEquals(1, wrong.getInt("code"));
		assertEquals("邮箱或密码错误", wrong.getString("msg"));
		JSONObject right = login("hunter22");
		assertEquals(0, right.getInt("code"));
		assertEquals(2, right.getJSONObject("data").getInt("id"));
		assertEquals("Bob", right.getJSONObject("data").getString("user_name"));
	}

	@Test
	public void getStringReadsThePictureList() throws Exception {
		JSONObject page = new JSONObject(ApiClient.getString(
				"http://api.server.example/index.php/pic/list/page/1?cur_uid=0&type=0&isfavor=0"));
		// Page 1 holds ten entries, and the first has a positive picture id.
		assertEquals(10, page.getJSONObject("data").getJSONArray("blogs").length());
		assertTrue(page.getJSONObject("data").getJSONArray("blogs").getJSONObject(0).getInt("pic_id") > 0);
	}
}

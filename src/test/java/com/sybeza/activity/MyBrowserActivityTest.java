/*
 * Tests the picture detail screen, MyBrowserActivity, started with the same extras the list puts
 * on its intent: image URL, image size, picture id and owner id. start() only creates the screen,
 * while open() also waits until the picture's description arrives, because a background request
 * fills that text. Expected values come from the server's pic/info call through info(), so the
 * asserts follow its data. The like, favour and comment actions ask for sign-in first and then
 * change what info() reports.
 */
package com.sybeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dodowaterfall.ApiClient;
import com.example.slidingmenu.infos.SignIn;
import com.sybeza.R;
import com.sybeza.Wait;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyBrowserActivityTest {
	/**
	 * Image URL put in every intent. The web view's loaded HTML and the shared text must both
	 * contain it.
	 */
	private static final String IMAGE = "http://api.server.example/img/pic_b.png";

	/**
	 * Blocks until the description text is non-empty, so the server's data has been applied.
	 */
	private static MyBrowserActivity open(int picId) throws InterruptedException {
		MyBrowserActivity browser = start(picId);
		Wait.until(() -> ((TextView) browser.findViewById(R.id.pic_desc)).length() > 0);
		return browser;
	}

	/**
	 * Owner id 1 and a 320 by 480 size are fixed. Only the picture id varies between calls.
	 */
	private static MyBrowserActivity start(int picId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBrowserActivity.class);
		intent.putExtra("webInfo", IMAGE);
		intent.putExtra("imgWidth", 320);
		intent.putExtra("imgHeight", 480);
		intent.putExtra("picId", picId);
		intent.putExtra("userId", 1);
		return Robolectric.buildActivity(MyBrowserActivity.class, intent).setup().get();
	}

	/**
	 * Queries pic/info as the given user id, with 0 for no user, so the like and favour flags in
	 * the reply are that user's.
	 */
	private static JSONObject info(int picId, int uid) throws Exception {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", String.valueOf(uid));
		params.put("picid", String.valueOf(picId));
		return new JSONObject(ApiClient.request("pic/info", params, null)).getJSONObject("data");
	}

	@Test
	public void theDetailShowsThePictureAndItsInfo() throws Exception {
		MyBrowserActivity browser = open(27);
		WebView web = (WebView) browser.findViewById(R.id.WebView01);
		// The picture is shown as HTML loaded into a WebView, and the image URL must appear as its
		// src attribute.
		assertTrue(shadowOf(web).getLastLoadData().data.contains("src='" + IMAGE + "'"));
		assertEquals(info(27, 0).getString("pic_desc"), ((TextView) browser.findViewById(R.id.pic_desc)).getText().toString());
		TextView count = (TextView) browser.findViewById(R.id.action_comment_count);
		assertEquals(String.valueOf(info(27, 0).getInt("comment_num")), count.getText().toString());
		assertFalse(browser.findViewById(R.id.like_bt).isSelected());
		// For picture 20 the comment count view must be GONE.
		assertEquals(View.GONE, open(20).findViewById(R.id.action_comment_count).getVisibility());
		// A drag from the left edge across most of the width swipes the screen back and finishes
		// the activity.
		Wait.dragFromLeftEdge(browser.getSwipeBackLayout());
		assertTrue(browser.isFinishing());
	}

	@Test
	public void likeAndFavourAskForSignInThenToggleOnTheServer() throws Exception {
		MyBrowserActivity browser = open(24);
		// While signed out, the click opens the sign-in popup and leaves the button unselected.
		browser.findViewById(R.id.like_bt).performClick();
		assertTrue(SignIn.isShowing());
		assertFalse(browser.findViewById(R.id.like_bt).isSelected());
		// Signs in as the account with id 3, which info() is queried with below.
		SignIn.as(browser, "carol@example.com", "carol456");
		browser.findViewById(R.id.like_bt).performClick();
		Wait.until(() -> "已赞".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(info(24, 3).getBoolean("like"));
		browser.findViewById(R.id.action_favor).performClick();
		Wait.until(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(info(24, 3).getBoolean("favor"));
		// A new detail screen reads the state from the server, so both buttons start selected.
		MyBrowserActivity again = open(24);
		assertTrue(again.findViewById(R.id.like_bt).isSelected());
		assertTrue(again.findViewById(R.id.action_favor).isSelected());
		again.findViewById(R.id.like_bt).performClick();
		Wait.until(() -> "取消赞".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(info(24, 3).getBoolean("like"));
	}

	@Test
	public void commentsAreCheckedSentAndListed() throws Exception {
		MyBrowserActivity browser = open(23);
		// Focusing the comment box while signed out opens the sign-in popup.
		browser.commentEdit.requestFocus();
		assertTrue(SignIn.isShowing());
		SignIn.as(browser, "alice@example.com", "secret123");
		// Two letters between spaces are rejected with the minimum-length toast.
		browser.commentEdit.setText(" ab ");
		browser.findViewById(R.id.commentBt).performClick();
		Wait.until(() -> "请填写评论内容，3个字符以上".equals(ShadowToast.getTextOfLatestToast()));
		// nanoTime makes the text unique, so it can be found among the listed comments.
		String comment = "好有意思 " + System.nanoTime();
		((EditText) browser.findViewById(R.id.commentEdt)).setText(comment);
		browser.findViewById(R.id.commentBt).performClick();
		Wait.until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONArray listed = new JSONObject(ApiClient.getString(
				"http://api.server.example/index.php/comment/list/picid/23/page/1")).getJSONArray("data");
		// The comment just sent must be the last entry on page 1 of the picture's comments.
		assertEquals(comment, listed.getJSONObject(listed.length() - 1).getString("content"));

		// start() rather than open(): picture 999 has no description to wait for. The server's
		// refusal reaches the user as a toast that begins with the request-error text.
		MyBrowserActivity missing = start(999);
		missing.commentEdit.setText("这张图不存在");
		missing.findViewById(R.id.commentBt).performClick();
		Wait.until(() -> "请求有误: 没有这张图片".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shareOpensTheSendChooserWithTheDescriptionAndImage() throws Exception {
		MyBrowserActivity browser = open(27);
		browser.findViewById(R.id.action_share).performClick();
		Intent chooser = shadowOf(browser).getNextStartedActivity();
		// Share wraps an ACTION_SEND intent in a chooser. Its text is the description plus the
		// app's share suffix, ending with the image URL.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith(info(27, 0).getString("pic_desc") + "  --分享自 微Gag"));
		assertTrue(text, text.endsWith(IMAGE));
	}
}

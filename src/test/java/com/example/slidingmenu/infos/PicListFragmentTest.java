/*
 * Exercises the picture lists: the home list inside SlidingActivity, a PicListFragment given a
 * failing URL, and PhotoListFragment, the last two in a bare host activity. Expected values are
 * not fixed here but read back from the server through listed(), which walks pages 1 to 3, so the
 * checks follow whatever data the server holds. The adapter count includes one header row and one
 * footer row, so one page of ten gives 12, two pages give 22 and the three pages give 29.
 */
package com.example.slidingmenu.infos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dodowaterfall.ApiClient;
import com.sybeza.R;
import com.sybeza.Wait;
import com.sybeza.activity.MyBrowserActivity;
import com.sybeza.activity.PullToRefreshListActivity;
import com.sybeza.activity.SlidingActivity;
import com.sybeza.activity.UserInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicListFragmentTest {
	/**
	 * Set by start(). row() and loadMore() read them.
	 */
	private SlidingActivity main;
	private ListView list;

	private void start() throws InterruptedException {
		main = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		list = (ListView) main.findViewById(R.id.list);
		Wait.until(() -> list.getAdapter().getCount() > 2);
	}

	/**
	 * Adapter position 0 is the header, so picture index i sits at i + 1. Each call inflates a
	 * fresh row view rather than reading one on screen.
	 */
	private View row(int index) {
		return list.getAdapter().getView(index + 1, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * The last adapter position is the footer, and clicking it asks for the next page.
	 */
	private void loadMore() {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/**
	 * A down at y 5 and an up at y 200, 100 ms apart, make the downward pull that the list treats
	 * as a refresh.
	 */
	private static void pullDown(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 200, 0));
	}

	/**
	 * Looks a picture up as the given viewer sees it, so the like and favour flags are that
	 * user's. A picture not found on pages 1 to 3 fails the test.
	 */
	private static JSONObject listed(int picId, int viewer) throws Exception {
		for (int page = 1; page <= 3; page++) {
			org.json.JSONArray blogs = new JSONObject(ApiClient.getString(ContentFragment.PIC_LIST_URL + page
					+ "?cur_uid=" + viewer + "&type=0&isfavor=0")).getJSONObject("data").getJSONArray("blogs");
			for (int i = 0; i < blogs.length(); i++) {
				if (blogs.getJSONObject(i).getInt("pic_id") == picId) {
					return blogs.getJSONObject(i);
				}
			}
		}
		throw new AssertionError("no picture " + picId);
	}

	@Test
	public void theHomeListPagesThroughThePictures() throws Exception {
		start();
		// Ten pictures plus the header and footer.
		assertEquals(12, list.getAdapter().getCount());
		View first = row(0);
		JSONObject top = listed(27, 0);
		assertEquals(top.getString("msg"), text(first, R.id.news_title));
		assertEquals(String.valueOf(top.getInt("cmt_num")), text(first, R.id.action_comment_count));
		assertEquals(String.valueOf(top.getInt("like_num")), text(first, R.id.like_num));
		assertEquals(String.valueOf(top.getInt("favor_num")), text(first, R.id.favor_num));
		// While signed out, the first row is not shown as liked.
		assertFalse(first.findViewById(R.id.like_bt).isSelected());
		// A pull while page 2 loads is dropped; it neither skips page 3 nor blocks a later pull.
		loadMore();
		pullDown(list);
		// 22 means page 2 was appended. The next load reaches 29, because page 3 adds its last
		// seven pictures.
		Wait.until(() -> list.getAdapter().getCount() == 22);
		loadMore();
		Wait.until(() -> list.getAdapter().getCount() == 29);
		// The list is scrolled to the top so the pull counts as a refresh. The refresh replaces
		// all three pages with page 1 again.
		list.setSelection(0);
		pullDown(list);
		Wait.until(() -> list.getAdapter().getCount() == 12);
		assertEquals(top.getString("msg"), text(row(0), R.id.news_title));

		loadMore();
		Wait.until(() -> list.getAdapter().getCount() == 22);
		loadMore();
		Wait.until(() -> list.getAdapter().getCount() == 29);
		// A fourth page request adds nothing: it raises the no-more-pictures toast and leaves 29
		// rows.
		loadMore();
		Wait.until(() -> "没有更多图片".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(29, list.getAdapter().getCount());
	}

	@Test
	public void withNoNetworkTheListSaysSo() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app report that it is offline instead of loading.
		shadowOf(cm).setActiveNetworkInfo(null);
		main = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		Wait.until(() -> "网络连接不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A bare activity hosting the fragment, as no screen of the app hosts it alone. */
	private static FragmentActivity host(Fragment fragment) {
		// The FrameLayout takes center_frame's id so the fragment can be placed into it by that
		// id, as the main screen's layout also has that frame.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FrameLayout frame = new FrameLayout(host);
		frame.setId(R.id.center_frame);
		host.setContentView(frame);
		host.getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, fragment).commit();
		return host;
	}

	@Test
	public void aServerErrorOffersAReload() throws Exception {
		Bundle args = new Bundle();
		// The server has no handler for this URL, so the first load fails. The fragment then
		// toasts a network error and turns its footer into a reload row.
		args.putString("url", "http://api.server.example/index.php/no/such/call/");
		args.putString("type", "0");
		PicListFragment fragment = new PicListFragment();
		fragment.setArguments(args);
		FragmentActivity host = host(fragment);
		Wait.until(() -> "发生网络连接异常，请重试".equals(ShadowToast.getTextOfLatestToast()));
		ListView errorList = (ListView) host.findViewById(R.id.list);
		View footer = errorList.getAdapter().getView(errorList.getAdapter().getCount() - 1, null, errorList);
		assertEquals(host.getString(R.string.reload), ((TextView) footer).getText().toString());
	}

	@Test
	public void likeAndFavourToggleOnTheServer() throws Exception {
		start();
		// Signs in as the account with id 2, which listed() is queried with below. The list then
		// reloads back to one page.
		SignIn.as(main, "bob@example.com", "hunter22");
		Wait.until(() -> list.getAdapter().getCount() == 12);
		View first = row(0);
		// Read fresh from the server, so the counts checked below are compared against this
		// baseline.
		int likes = listed(27, 2).getInt("like_num");
		first.findViewById(R.id.like_bt).performClick();
		// The button is selected at once, before the server answers. The toast that follows
		// confirms the server call.
		assertTrue(first.findViewById(R.id.like_bt).isSelected());
		Wait.until(() -> "已赞".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(likes + 1, listed(27, 2).getInt("like_num"));
		assertTrue(listed(27, 2).getBoolean("like"));
		// A second click undoes the like and restores the original count.
		first.findViewById(R.id.like_bt).performClick();
		Wait.until(() -> "取消赞".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(likes, listed(27, 2).getInt("like_num"));

		// Favour works the same way: the first click sets the flag on the server and the second
		// clears it.
		first.findViewById(R.id.action_favor).performClick();
		Wait.until(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(listed(27, 2).getBoolean("favor"));
		first.findViewById(R.id.action_favor).performClick();
		Wait.until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(listed(27, 2).getBoolean("favor"));
	}

	@Test
	public void aRowOpensThePictureItsCommentsAndItsOwner() throws Exception {
		start();
		JSONObject top = listed(27, 0);
		View first = row(0);
		first.findViewById(R.id.news_pic).performClick();
		// The picture, the comment count and the owner area each start a different activity,
		// carrying the picture's data as extras.
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(MyBrowserActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(top.getString("isrc"), open.getStringExtra("webInfo"));
		assertEquals(top.getInt("width"), open.getIntExtra("imgWidth", 0));
		assertEquals(top.getInt("iht"), open.getIntExtra("imgHeight", 0));
		assertEquals(27, open.getIntExtra("picId", 0));
		assertEquals(top.getInt("user_id"), open.getIntExtra("userId", 0));
		first.findViewById(R.id.action_comment_count).performClick();
		Intent comments = shadowOf(main).getNextStartedActivity();
		assertEquals(PullToRefreshListActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(27, comments.getIntExtra("picId", 0));
		first.findViewById(R.id.user_profile).performClick();
		// This intent is read from the application's shadow, not the activity's, because the owner
		// screen is started there.
		Intent owner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), owner.getComponent().getClassName());
		assertEquals(top.getInt("user_id"), owner.getIntExtra("userId", 0));
	}

	@Test
	public void theAlbumListLoadsRefreshesAndOpensAPicture() throws Exception {
		FragmentActivity host = host(new PhotoListFragment());
		// Pending transactions run now, so the fragment's list exists before it is pulled.
		host.getSupportFragmentManager().executePendingTransactions();
		ListView album = (ListView) host.findViewById(R.id.list);
		pullDown(album);
		// The first refresh gives 26 rows. After half a second and an idle main looper the count
		// must still be 26, so nothing more was appended. Only a second pull brings 29.
		Wait.until(() -> album.getAdapter().getCount() == 26);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(26, album.getAdapter().getCount());
		pullDown(album);
		Wait.until(() -> album.getAdapter().getCount() == 29);
		View first = album.getAdapter().getView(1, null, album);
		first.findViewById(R.id.news_pic).performClick();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MyBrowserActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getStringExtra("webInfo").startsWith("http://api.server.example/img/"));
		// The detail screen, built from the captured intent, must not finish on start.
		MyBrowserActivity browser = Robolectric.buildActivity(MyBrowserActivity.class, open).setup().get();
		assertFalse(browser.isFinishing());
	}
}

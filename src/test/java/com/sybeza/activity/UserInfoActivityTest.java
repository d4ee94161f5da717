/*
 * Robolectric tests for the user profile screen. open builds it for a user id and waits until the
 * name text is filled. isFollowing asks the API directly, so tests can check the server-side
 * follow state. The tests cover the profile's header and photo grid, following behind sign-in,
 * visit recording with the visitor list, and the more popup with its mask.
 */
package com.sybeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodowaterfall.ApiClient;
import com.example.slidingmenu.infos.SignIn;
import com.sybeza.R;
import com.sybeza.Wait;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {
	private static UserInfoActivity open(int userId) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
		intent.putExtra("userId", userId);
		UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
		// nameText is set only after the profile request returns, so a non-empty name means the
		// screen's data has arrived.
		Wait.until(() -> profile.nameText.length() > 0);
		return profile;
	}

	private static int isFollowing(int uid, int viewer) throws Exception {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("uid", String.valueOf(uid));
		params.put("login_uid", String.valueOf(viewer));
		// login_uid is the viewer. The data.isFollowing value is 1 when the viewer follows uid and
		// 0 when not, as the follow test asserts.
		return new JSONObject(ApiClient.request("user/info", params, null)).getJSONObject("data").getInt("isFollowing");
	}

	@Test
	public void theProfileShowsTheUserAndTheirPictures() throws Exception {
		UserInfoActivity profile = open(1);
		assertEquals("Alice", profile.titleText.getText().toString());
		assertEquals("Alice", profile.nameText.getText().toString());
		assertEquals("+ 关注", profile.followButton.getText().toString());
		ImageView avatar = (ImageView) profile.findViewById(R.id.user_info_avatar);
		Wait.until(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 16);
		GridView photos = (GridView) profile.findViewById(R.id.user_info_photos);
		// The fixture gives user 1 nine photos, the first with picId 27.
		Wait.until(() -> photos.getAdapter().getCount() == 9);
		View first = photos.getAdapter().getView(0, null, photos);
		first.findViewById(R.id.user_photo_image).performClick();
		// The click starts MyBrowserActivity through the application context, so the started
		// intent is read from the application's shadow and not the activity's.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MyBrowserActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(27, open.getIntExtra("picId", 0));
		assertEquals(1, open.getIntExtra("userId", 0));
		assertEquals("http://api.server.example/img/pic_a.png", open.getStringExtra("webInfo"));
	}

	@Test
	public void followAsksForSignInThenFollowsAndUnfollows() throws Exception {
		UserInfoActivity profile = open(1);
		// When signed out, the first click only raises the sign-in popup and changes no follow
		// state.
		profile.followButton.performClick();
		assertTrue(SignIn.isShowing());
		// This account has id 2, as the isFollowing(1, 2) checks below show.
		SignIn.as(profile, "bob@example.com", "hunter22");
		profile.followButton.performClick();
		Wait.until(() -> "已关注".equals(profile.followButton.getText().toString()));
		assertTrue(profile.followButton.isSelected());
		assertEquals(1, isFollowing(1, 2));
		// A freshly opened profile must read the follow state from the server, so it shows the
		// followed label without any click.
		UserInfoActivity again = open(1);
		assertEquals("已关注", again.followButton.getText().toString());
		again.followButton.performClick();
		Wait.until(() -> "+ 关注".equals(again.followButton.getText().toString()));
		assertEquals(0, isFollowing(1, 2));

		// User 2 is the signed-in account, so following that profile is refused with a toast.
		open(2).followButton.performClick();
		Wait.until(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aSignedInViewIsAVisitAndAVisitorOpensTheirProfile() throws Exception {
		// Signing in as user 3 and then opening profile 2 records a visit. The second open of
		// profile 2 loads a visitor list that includes it.
		SignIn.as(open(3), "carol@example.com", "carol456");
		open(2);
		UserInfoActivity profile = open(2);
		LinearLayout visitors = (LinearLayout) profile.findViewById(R.id.user_info_visitors);
		Wait.until(() -> visitors.getChildCount() > 0);
		TextView carol = (TextView) visitors.getChildAt(0);
		assertEquals("Carol", carol.getText().toString());
		carol.performClick();
		// A visitor tap opens another profile and passes userId, name and avatar in the intent, so
		// the next screen can show them before its own load.
		Intent next = shadowOf(profile).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("userId", 0));
		assertEquals("Carol", next.getStringExtra("name"));
		assertEquals("img/carol.png", next.getStringExtra("avatar"));
	}

	@Test
	public void moreShowsItsPopupOverAMaskAndCloseFinishes() throws Exception {
		UserInfoActivity profile = open(1);
		profile.findViewById(R.id.user_info_more).performClick();
		assertEquals(View.VISIBLE, profile.popupMaskView.getVisibility());
		// The popup lives in its own window and not in the activity's view tree. The last entry in
		// WindowManagerGlobal's private view list is the window most recently added, which is the
		// popup.
		List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		View popup = windows.get(windows.size() - 1);
		assertEquals("Alice", ((TextView) popup.findViewById(R.id.more_popup_name)).getText().toString());
		long t = SystemClock.uptimeMillis();
		// A touch outside the popup dismisses it and hides the mask, but must not finish the
		// screen; only the close button does that.
		popup.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertEquals(View.GONE, profile.popupMaskView.getVisibility());
		assertFalse(profile.isFinishing());
		profile.findViewById(R.id.user_info_close).performClick();
		assertTrue(profile.isFinishing());
	}
}

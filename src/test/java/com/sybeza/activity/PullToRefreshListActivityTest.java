/*
 * Robolectric tests for the picture-comments list screen. open builds the screen for a picture id,
 * and comments reads the rows behind the pull-to-refresh header wrapper. Each test polls with
 * Wait.until because comments and avatars load in the background. One test pages through the
 * comments until further loads are refused, then closes the screen with the header button. The
 * other checks that a picture with no comments shows the empty text in the loading panel.
 */
package com.sybeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sybeza.R;
import com.sybeza.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PullToRefreshListActivityTest {
	/**
	 * Runs the full create-start-resume lifecycle with the id in the "picId" extra. Loading starts
	 * here but finishes later, so callers must wait before they read the list.
	 */
	private static PullToRefreshListActivity open(int picId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PullToRefreshListActivity.class);
		intent.putExtra("picId", picId);
		return Robolectric.buildActivity(PullToRefreshListActivity.class, intent).setup().get();
	}

	/**
	 * The pull-to-refresh ListView wraps its adapter in a HeaderViewListAdapter, so getCount on
	 * the outer adapter would include header and footer rows. Unwrapping it leaves only comment
	 * rows, which is what the 20 and 23 below count.
	 */
	private static ListAdapter comments(PullToRefreshListActivity activity) {
		ListView lv = (ListView) activity.pullRefreshList.getRefreshableView();
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theCommentsLoadPageByPageUntilTheLast() throws Exception {
		PullToRefreshListActivity activity = open(27);
		assertEquals("图片评论", ((TextView) activity.findViewById(R.id.head_layout_text)).getText().toString());
		// The first page holds 20 rows and one more load brings the total to 23, so picture 27 has
		// 23 comments in the fixture.
		Wait.until(() -> comments(activity).getCount() == 20);
		View first = comments(activity).getView(0, null, null);
		assertEquals("Bob", text(first, R.id.color_title));
		assertEquals("第1条评论", text(first, R.id.color_text));
		assertEquals("2026-11-01 10:01:00", text(first, R.id.comment_date));
		ImageView avatar = (ImageView) first.findViewById(R.id.color_image);
		// The avatar only counts as loaded once a decoded bitmap 16 pixels wide is set; a drawable
		// of any other kind or size keeps the wait going.
		Wait.until(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 16);

		// Calling the listener directly stands in for scrolling to the last row, so no scroll
		// gesture is needed.
		new CommentLoadMoreListener(activity).onLastItemVisible();
		Wait.until(() -> comments(activity).getCount() == 23);
		new CommentRefreshListener(activity).onPullUpToRefresh(activity.pullRefreshList);
		Wait.until(() -> "没有更多评论".equals(ShadowToast.getTextOfLatestToast()));
		// After the final page, pulling up must both toast the end of the list and switch the list
		// to DISABLED mode, which turns off further pulls.
		assertEquals(PullToRefreshBase.Mode.DISABLED, activity.pullRefreshList.getMode());
		int count = comments(activity).getCount();
		// With the mode disabled, reaching the last row again must not add rows. Passing once
		// through Wait with an always-true condition comes before the count is compared.
		new CommentLoadMoreListener(activity).onLastItemVisible();
		Wait.until(() -> true);
		assertEquals(count, comments(activity).getCount());

		activity.findViewById(R.id.head_layout_showLeft).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPictureWithNoCommentsSaysSo() throws Exception {
		// Picture 20 has no comments in the fixture, so the panel ends in its empty state.
		PullToRefreshListActivity activity = open(20);
		TextView panel = (TextView) activity.findViewById(R.id.loading_panel_text);
		Wait.until(() -> "暂无评论".equals(panel.getText().toString()));
		assertEquals(View.VISIBLE, panel.getVisibility());
	}
}

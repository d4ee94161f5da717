/*
 * Robolectric tests for three reusable widgets: the loading panel, the title bar and the dialog
 * title view. Two small host activities supply layouts that contain those widgets' views. The
 * loading-panel test also counts retry callbacks through RetryListener, and checks that a host
 * without that listener can still take a retry click.
 */
package com.sybeza.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybeza.R;
import com.sybeza.ui.notify.DialogTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	/**
	 * A host activity that implements RetryListener and counts onRetry calls. The retry click
	 * below raises the count, which shows that LoadingPanel calls a host that implements the
	 * listener.
	 */
	public static class PanelActivity extends Activity implements RetryListener {
		int retries;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_ptr_list);
		}

		@Override
		public void onRetry() {
			retries++;
		}
	}

	/**
	 * The help layout contains the title bar views that TitleBar looks up.
	 */
	public static class TitleActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.help);
		}
	}

	@Test
	public void theLoadingPanelShowsEachStateAndRetries() {
		PanelActivity activity = Robolectric.buildActivity(PanelActivity.class).setup().get();
		View panel = activity.findViewById(R.id.loading_panel);
		TextView text = (TextView) activity.findViewById(R.id.loading_panel_text);
		Button retry = (Button) activity.findViewById(R.id.loading_panel_btn);
		// The panel is built after setContentView because it works on views found in the activity
		// by id.
		LoadingPanel loading = new LoadingPanel(activity);
		assertEquals("正在加载......", text.getText().toString());
		assertEquals(View.GONE, retry.getVisibility());
		loading.setEmptyText("暂无数据");
		loading.showState(LoadingPanel.STATE_EMPTY);
		assertEquals("暂无数据", text.getText().toString());
		assertEquals(View.VISIBLE, text.getVisibility());
		// In the error state the message text is hidden and the retry button shows.
		loading.showState(LoadingPanel.STATE_ERROR);
		assertEquals("加载失败,请重试", retry.getText().toString());
		assertEquals(View.GONE, text.getVisibility());
		retry.performClick();
		assertEquals(1, activity.retries);
		// An unrecognised state code leaves the retry button visible, as the error state left it.
		loading.showState(99);
		assertEquals(View.VISIBLE, retry.getVisibility());
		// Success hides the whole panel and not only its children.
		loading.showState(LoadingPanel.STATE_SUCCESS);
		assertEquals(View.GONE, panel.getVisibility());

		Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
		plain.setContentView(R.layout.activity_ptr_list);
		// With no empty text set, the default empty message appears. The retry click on a host
		// without RetryListener must not throw.
		LoadingPanel noRetry = new LoadingPanel(plain);
		noRetry.showState(LoadingPanel.STATE_EMPTY);
		assertEquals("没有数据", ((TextView) plain.findViewById(R.id.loading_panel_text)).getText().toString());
		plain.findViewById(R.id.loading_panel_btn).performClick();
	}

	@Test
	public void theTitleBarSwapsItsRightButtonAndGoesBack() {
		TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
		TitleBar bar = new TitleBar(activity);
		View right = activity.findViewById(R.id.title_bar_rightbtn);
		View refreshing = activity.findViewById(R.id.refreshingIc);
		// The refreshing indicator and the right button take turns: showing one hides the other.
		// The argument is 0 in both calls.
		bar.showRefreshing(0);
		assertEquals(View.GONE, right.getVisibility());
		assertEquals(View.VISIBLE, refreshing.getVisibility());
		bar.showRightButton(0);
		assertEquals(View.VISIBLE, right.getVisibility());
		assertEquals(View.GONE, refreshing.getVisibility());
		// showBackButton makes the left button finish the activity.
		bar.showBackButton();
		bar.getLeftButton().performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aDialogTitleFromALayoutShowsItsTitleAndIcon() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Building with an empty attribute set still inflates the layout, so the title and icon
		// views can be found by id.
		DialogTitleView title = new DialogTitleView(activity, Robolectric.buildAttributeSet().build());
		title.setTitle("提示");
		assertEquals("提示", ((TextView) title.findViewById(R.id.textView1)).getText().toString());
		title.setIcon(R.drawable.default_user_icon);
		assertNotNull(((ImageView) title.findViewById(R.id.imageView1)).getDrawable());
	}
}

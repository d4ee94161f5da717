/*
 * Stand-in for the XListView widget, written for this project from its callers (PicListFragment,
 * PhotoListFragment): a ListView with a pull-down refresh header and a load-more footer.
 */
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	/** Told of a pull-down refresh and of a load-more request. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int PULL_DISTANCE = 60;

	private final TextView header;
	private final TextView footer;
	private IXListViewListener listener;
	private boolean loadMoreEnabled;
	private boolean refreshing;
	private boolean loadingMore;
	private float downY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setPadding(16, 16, 16, 16);
		header.setText("下拉刷新");
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setPadding(16, 16, 16, 16);
		footer.setText("查看更多");
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	/** Shows the load-more footer. */
	public void setPullLoadEnable(boolean enable) {
		loadMoreEnabled = enable;
		if (enable && getFooterViewsCount() == 0) {
			addFooterView(footer, null, false);
		} else if (!enable) {
			removeFooterView(footer);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/** Ends the refresh. */
	public void stopRefresh() {
		refreshing = false;
		header.setText("下拉刷新");
	}

	/** Ends the load-more. */
	public void stopLoadMore() {
		loadingMore = false;
		footer.setText("查看更多");
	}

	/** The time of the last refresh, shown in the header. */
	public void setRefreshTime(String time) {
		header.setText("最近更新: " + time);
	}

	/** The footer's text, until the next load-more. */
	public void setFooterText(String text) {
		footer.setText(text);
	}

	/** A pull down by PULL_DISTANCE pixels from the top of the list asks for a refresh. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - downY > PULL_DISTANCE) {
				startRefresh();
			}
			downY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		if (!refreshing && listener != null) {
			refreshing = true;
			header.setText("正在刷新...");
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (loadMoreEnabled && !loadingMore && listener != null) {
			loadingMore = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}
}

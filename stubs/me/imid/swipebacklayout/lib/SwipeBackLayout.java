/*
 * Stand-in for the SwipeBackLayout library, written for this project from its callers
 * (AboutActivity, MyBrowserActivity): a layout around an activity's content that a drag from the
 * tracked edge moves aside; a drag past the threshold finishes the activity.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {

	public static final int EDGE_LEFT = 1;
	public static final int STATE_IDLE = 0;
	public static final int STATE_DRAGGING = 1;
	private static final float SCROLL_THRESHOLD = 0.3f;
	private static final int EDGE_SIZE_DP = 20;

	public interface SwipeListener {
		void onScrollStateChange(int state, float scrollPercent);

		void onEdgeTouch(int edgeFlag);

		void onScrollOverThreshold();
	}

	private final Activity activity;
	private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
	private int edgeFlags = EDGE_LEFT;
	private boolean dragging;
	private boolean overThreshold;
	private float downX;

	public SwipeBackLayout(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	/** Sets the tracked edges; EDGE_LEFT is the left edge. */
	public void setEdgeTrackingEnabled(int edgeFlags) {
		this.edgeFlags = edgeFlags;
	}

	/** Adds a listener of the swipe. */
	public void addSwipeListener(SwipeListener listener) {
		listeners.add(listener);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && (edgeFlags & EDGE_LEFT) != 0
				&& ev.getX() < EDGE_SIZE_DP * getResources().getDisplayMetrics().density) {
			dragging = true;
			overThreshold = false;
			downX = ev.getX();
			for (SwipeListener l : listeners) {
				l.onEdgeTouch(EDGE_LEFT);
			}
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		View content = getChildAt(0);
		float dx = Math.max(0, ev.getX() - downX);
		float percent = getWidth() > 0 ? dx / getWidth() : 0;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (content != null) {
				content.setTranslationX(dx);
			}
			for (SwipeListener l : listeners) {
				l.onScrollStateChange(STATE_DRAGGING, percent);
			}
			if (!overThreshold && percent > SCROLL_THRESHOLD) {
				overThreshold = true;
				for (SwipeListener l : listeners) {
					l.onScrollOverThreshold();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			for (SwipeListener l : listeners) {
				l.onScrollStateChange(STATE_IDLE, percent);
			}
			if (percent > SCROLL_THRESHOLD) {
				activity.finish();
			} else if (content != null) {
				content.setTranslationX(0);
			}
			break;
		default:
			break;
		}
		return true;
	}
}

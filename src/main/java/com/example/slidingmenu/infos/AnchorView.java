package com.example.slidingmenu.infos;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A fragment anchored in the sliding menu's centre, with a dim overlay that dialogs show over it.
 */
public class AnchorView extends Fragment {
	public static final int ANCHOR_TOP = 0;
	public static final int ANCHOR_BOTTOM = 2;

	View overlay;
	int anchorPoint = ANCHOR_TOP;

	public interface AnchorListener {
		void onAnchorStateChanged(int anchorPoint);

		void onAnchorPositionChanged(boolean isTop, boolean isLeft);
	}

	public boolean isAtTop() {
		return anchorPoint == ANCHOR_TOP;
	}

	public boolean isAtBottom() {
		return anchorPoint == ANCHOR_BOTTOM;
	}
}

/*
 * Hides the anchor's overlay, which RegisterDialog.show() made visible, when the sign-up popup
 * closes; a null anchor is skipped, as in show().
 */
package com.example.slidingmenu.infos;

import android.view.View;
import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
	final RegisterDialog owner;
	private final AnchorView anchor;
	
	DismissListener(RegisterDialog dialog, AnchorView anchor) {
		this.owner = dialog;
		this.anchor = anchor;
	}

	@Override
	public void onDismiss() {
		if (anchor != null) {
			anchor.overlay.setVisibility(View.GONE);
		}
	}
}

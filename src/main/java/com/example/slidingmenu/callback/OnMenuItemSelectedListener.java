/*
 * Menu-tap callback; LeftMenuFragment passes the tapped row and 1.
 */
package com.example.slidingmenu.callback;

public interface OnMenuItemSelectedListener {
	void onItemSelected(int tabId, int pos);
}

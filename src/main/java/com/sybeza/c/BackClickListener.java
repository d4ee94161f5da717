/*
 * Click handler that finishes the activity held by its TitleBar, whichever view was clicked.
 */
package com.sybeza.c;

import android.view.View;

class BackClickListener implements View.OnClickListener {
final TitleBar titleBar;

BackClickListener(TitleBar titleBar) {
    this.titleBar = titleBar;
}
@Override
public void onClick(View v) {
    titleBar.activity.finish();
}
}

/*
 * Finishes the comment list activity when the attached view is clicked.
 */
package com.sybeza.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

	final PullToRefreshListActivity activity;
	
	FinishClickListener(PullToRefreshListActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}

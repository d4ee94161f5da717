/*
 * Opens UserInfoActivity with the item's user id under "userId", starting it from the context of
 * the adapter's fragment with FLAG_ACTIVITY_NEW_TASK.
 */
package com.example.slidingmenu.infos;

import android.content.Intent;
import android.view.View;

import com.app.model.PhotoItem;
import com.sybeza.activity.UserInfoActivity;

/**
 * Opens the info page of the item's user
 *
 */
class UserClickListener implements View.OnClickListener {
	final PicListFragment.PicAdapter owner;
	private final PhotoItem photoItem;

	UserClickListener(PicListFragment.PicAdapter adapter,
			PhotoItem p) {
		this.owner = adapter;
		this.photoItem = p;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner.fragment.context,
				UserInfoActivity.class);
		intent.putExtra("userId", this.photoItem.getUserId());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.owner.fragment.context.startActivity(intent);
	}
}

/*
 * Opens MyBrowserActivity for a tapped photo, passing the URL text shown in the row plus the
 * item's width and height as extras.
 */
package com.example.slidingmenu.infos;

import android.content.Intent;
import android.view.View;

import com.app.model.PhotoItem;
import com.sybeza.activity.MyBrowserActivity;

/**
 * Click picture to view details of this item
 * 
 */
class PhotoClickListener implements View.OnClickListener {
	final PhotoListFragment.PhotoAdapter owner;
	private final PhotoListFragment.PhotoAdapter.ViewHolder holder;
	private final PhotoItem photoItem;
	
	PhotoClickListener(
			PhotoListFragment.PhotoAdapter photoAdapter,
			PhotoListFragment.PhotoAdapter.ViewHolder holder,
			PhotoItem p) {
		this.owner = photoAdapter;
		this.holder = holder;
		this.photoItem = p;
	}

	@Override
	public void onClick(View v) {
		// Reads the URL from the row's TextView rather than from the item; getView() fills that
		// view with the item's image URL before it attaches this listener.
		String result = this.holder.url.getText().toString();

		Intent intent = new Intent(this.owner.outer.context,
				MyBrowserActivity.class);

		// The context is the application context, which has no task of its own, so starting an
		// activity from it needs FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(PhotoListFragment.WEB_INFO_KEY, result);
		intent.putExtra("imgWidth", this.photoItem.getWidth());
		intent.putExtra("imgHeight", this.photoItem.getHeight());
		this.owner.outer.context.startActivity(intent);
	}
}

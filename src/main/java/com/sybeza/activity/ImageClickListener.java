/*
 * Click handler for a photo in the user-info list that opens MyBrowserActivity for that photo. It
 * reads the caption from the row's view holder at click time and copies width, height, photo id
 * and owner id from the PhotoItem into the intent extras.
 */
package com.sybeza.activity;

import android.content.Intent;
import android.view.View;

import com.app.model.PhotoItem;

/**
 * 图片的点击事件处理器
 *
 */
class ImageClickListener implements View.OnClickListener
{
	final UserInfoActivity.PhotoAdapter parent;
	private final UserInfoActivity.PhotoAdapter.ViewHolder holder;
	private final PhotoItem imageInfo;
	
	ImageClickListener(UserInfoActivity.PhotoAdapter parent, UserInfoActivity.PhotoAdapter.ViewHolder holder, PhotoItem imageInfo) {
		this.parent = parent;
		this.holder = holder;
		this.imageInfo = imageInfo;
	}
	
	@Override
	public void onClick(View v) {
		String info = holder.infoText.getText().toString();
		Intent intent = new Intent(parent.outer.context, MyBrowserActivity.class);
		// The activity is started through the adapter's stored context, and this flag allows a
		// start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("webInfo", info);
		intent.putExtra("imgWidth", imageInfo.getWidth());
		intent.putExtra("imgHeight", imageInfo.getHeight());
		intent.putExtra("picId", imageInfo.getPicId());
		intent.putExtra("userId", imageInfo.getUserId());
		parent.outer.context.startActivity(intent);
	}
}

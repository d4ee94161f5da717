/*
 * Opens the browser activity for one list row when its picture or its like/favor count bar is
 * tapped. The address comes from the row's url TextView, which getView fills with the item's image
 * URL. The picture's width, height, id and owner id go along as extras.
 */
package com.example.slidingmenu.infos;

import android.content.Intent;
import android.view.View;

import com.app.model.PhotoItem;
import com.sybeza.activity.MyBrowserActivity;

class OpenPicListener implements View.OnClickListener {
	private final PicListFragment.PicAdapter.ViewHolder holder;
	private final PhotoItem pic;
	final PicListFragment.PicAdapter adapter; 
	
	OpenPicListener( PicListFragment.PicAdapter adapter, PicListFragment.PicAdapter.ViewHolder holder, PhotoItem pic){
		this.adapter = adapter;
		this.holder = holder;
		this.pic    = pic;
	}
	@Override
	public void onClick(View v) {
		String webInfo = holder.urlView.getText().toString();
			
		Intent intent =  new Intent(adapter.fragment.activity , MyBrowserActivity.class);
		intent.putExtra("webInfo",  webInfo);
		intent.putExtra("imgWidth", pic.getWidth());				
		intent.putExtra("imgHeight", pic.getHeight());
		intent.putExtra("picId", pic.getPicId());
		intent.putExtra("userId", pic.getUserId());
		adapter.fragment.activity.startActivity(intent);
	};

}

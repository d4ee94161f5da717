/*
 * Handles the favor, like and comment taps on one list row of PicListFragment's adapter. getView
 * makes a new instance for each bind, carrying that row's holder and PhotoItem. Favor and like
 * taps first pass LoginGuard.checkLogin, then flip the button's selected state and ask the
 * fragment to send the matching request on a background thread. Comment taps open the comment list
 * for the picture.
 */
package com.example.slidingmenu.infos;

import android.content.Intent;
import android.view.View;

import com.app.model.PhotoItem;
import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.activity.PullToRefreshListActivity;
import com.sybeza.util.LoginGuard;

class ActionClickListener implements View.OnClickListener {
	private final PicListFragment.PicAdapter.ViewHolder holder;
	private final PhotoItem pic;
	final PicListFragment.PicAdapter adapter; 
	
	ActionClickListener( PicListFragment.PicAdapter adapter, PicListFragment.PicAdapter.ViewHolder holder, PhotoItem pic){
		this.adapter = adapter;
		this.holder = holder;
		this.pic    = pic;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.action_favor:
				if (LoginGuard.checkLogin(adapter.fragment.getActivity(), v ,adapter.fragment)){
					UILApplication app = (UILApplication)adapter.fragment.getActivity().getApplication();
					int uid = app.getUserInfo().getUserId();
					// The selected state decides the direction. getView sets it from the item's
					// isFavor. Unselected sends pic/favor and selects the button; selected sends
					// pic/unfavor and clears it. The button changes before the server answers.
					if( !holder.favorButton.isSelected() ){
						holder.favorButton.setSelected(true);
						adapter.fragment.sendFavorAction("pic/favor", uid, pic.getPicId(), "已收藏");
					}else{
						holder.favorButton.setSelected(false);
						adapter.fragment.sendFavorAction("pic/unfavor", uid, pic.getPicId(), "取消收藏");
					}		
				}
				break;
			case R.id.action_comment:
			case R.id.action_comment_count:
				// The comment icon and the count view both lead here, and the picture id is the
				// only extra passed.
				Intent intent =  new Intent(adapter.fragment.activity , PullToRefreshListActivity.class);
				intent.putExtra("picId", pic.getPicId());
				adapter.fragment.startActivity( intent );
				break;
				
			case R.id.like_bt:
				if (LoginGuard.checkLogin(adapter.fragment.activity, v ,adapter.fragment)){
					UILApplication app = (UILApplication)adapter.fragment.activity.getApplication();
					int uid = app.getUserInfo().getUserId();
					// Same toggle as favor, driven by the like button's state, which getView sets
					// from isLike.
					if( !holder.likeButton.isSelected() ){
						holder.likeButton.setSelected(true);
						adapter.fragment.sendFavorAction("pic/like", uid, pic.getPicId(), "已赞");
					}else{
						holder.likeButton.setSelected(false);
						adapter.fragment.sendFavorAction("pic/unlike", uid, pic.getPicId(), "取消赞");
					}		
				}
				break;
			default:
				break;
		}// end of switch 
		
	}//end of onClick
	
}; // end of class

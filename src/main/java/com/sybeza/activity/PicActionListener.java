/*
 * Handles the action buttons on the picture browser, switching on the clicked view's id. The
 * comment buttons open the comment list for this picture. Like and favor toggle their images and
 * send the matching request. Share goes to the activity's social service.
 */
package com.sybeza.activity;

import android.content.Intent;
import android.view.View;

import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.util.LoginGuard;

class PicActionListener implements View.OnClickListener{
	
	final MyBrowserActivity activity;
	PicActionListener(MyBrowserActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the comment count and the comment button open the same screen, passing picId and
		// userId.
		case R.id.action_comment_count:
		case R.id.action_comment:
			activity.intent=new Intent(activity,PullToRefreshListActivity.class);
			activity.intent.putExtra("picId", activity.picId);
			activity.intent.putExtra("userId", activity.userId);
			activity.startActivity(activity.intent);
			
			break;
		case R.id.like_bt:
			if(LoginGuard.checkLogin(activity, v)){
    			int userId = ((UILApplication) activity.getApplication()).getUserInfo().getUserId();
    			// The image is flipped before the request is sent. Its previous state picks the
    			// endpoint: unselected sends pic/like and selected sends pic/unlike.
    			if(!activity.likeImage.isSelected()){
        			activity.likeImage.setSelected(true);
        			activity.sendFavorAction(
        					"pic/like", userId, activity.picId, "已赞");
        		}else{
        			activity.likeImage.setSelected(false);
        			activity.sendFavorAction(
        					"pic/unlike", userId, activity.picId, "取消赞");
        		}
    		}
			
			break;
		case R.id.action_favor:
			if(LoginGuard.checkLogin(activity, v)){
				int userId = ((UILApplication) activity.getApplication()).getUserInfo().getUserId();
				// Works the same way as the like button, using pic/favor and pic/unfavor.
				if(!activity.favorImage.isSelected()){
	    			activity.favorImage.setSelected(true);
	    			activity.sendFavorAction(
	    					"pic/favor", userId, activity.picId, "已收藏");
	    		}else{
	    			activity.favorImage.setSelected(false);
	    			activity.sendFavorAction(
	    					"pic/unfavor", userId, activity.picId, "取消收藏");
	    		}
			}
			
			break;
		case R.id.action_share:
			activity.socialService.share(activity, false);
			
			break;

		default:
			break;
		}
		
	}

}

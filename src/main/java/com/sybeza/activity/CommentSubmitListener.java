/*
 * Submits a comment on the current picture once the user passes the login check and the text is
 * long enough. The work runs in the activity's CommentTask while a progress dialog is shown.
 */
package com.sybeza.activity;

import android.view.View;

import com.sybeza.UILApplication;
import com.sybeza.util.LoginGuard;
import com.sybeza.util.Toaster;

class CommentSubmitListener implements View.OnClickListener{

	final MyBrowserActivity activity;
	
	CommentSubmitListener(MyBrowserActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		if(LoginGuard.checkLogin(activity, v)){
    		// Only the length check trims the text; the text actually sent is the raw content of
    		// the edit box.
    		if(activity.commentEdit.getText().toString().trim().length()<3){
    			Toaster.postToast(activity, "请填写评论内容，3个字符以上", activity.handler);
    		}else{
    			activity.progressDialog.setMessage("正在提交评论...");
    			activity.progressDialog.show();
    			MyBrowserActivity.CommentTask ct = activity.new CommentTask();
    			String userId = String.valueOf(((UILApplication)activity.getApplication()).getUserInfo().getUserId());
    			String picId = String.valueOf(activity.picId);
    			String commentText = activity.commentEdit.getText().toString();
    			// CommentTask receives the user id, picture id and comment text, in that order.
    			String[] strs = {userId,picId,commentText};
    			ct.execute(strs);
    		}
    	}
	}

}

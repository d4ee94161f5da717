/*
 * Background thread that posts a user id and follower id to the endpoint the caller passes in,
 * then reports the result through the activity's handler. Because the caller supplies the url and
 * success text, the same class can serve different follow requests. A zero code hands the success
 * text to FollowResultRunnable; any other code toasts the server's msg.
 */
package com.sybeza.activity;

import android.util.Log;

import com.dodowaterfall.ApiClient;
import com.sybeza.UILApplication;
import com.sybeza.util.Toaster;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 关注线程
 */
class FollowThread extends Thread {
	final UserInfoActivity activity;
	private final int userId;
	private final int followerUid;
	private final String url;
	private final String successMessage;
	
	FollowThread(UserInfoActivity activity, int userId, int followerUid, String url, String successMessage){
		this.activity = activity;
		this.userId = userId; 
		this.followerUid = followerUid;
		this.url = url;
		this.successMessage = successMessage;
	}
	
	@Override
	public void run(){
		try{
			// TreeMap keeps the parameters in key order, so follower_uid comes before uid.
			TreeMap<String, String> params = new TreeMap<String, String>();
			params.put("uid", String.valueOf(userId));
			params.put("follower_uid", String.valueOf(followerUid));
			String result = ApiClient.request(url, params, (UILApplication)activity.context);
			JSONObject jo = new JSONObject(result);
			int code = jo.getInt("code");
			String msg = jo.getString("msg");
			if(code==0){
				activity.handler.post(new FollowResultRunnable(this, successMessage));
			}else{
				Toaster.postToast(activity, "发生异常:"+msg, activity.handler);
			}
		}catch(Exception e){
			Log.e("log", "follow fail:"+e.toString());
		}
	}
}

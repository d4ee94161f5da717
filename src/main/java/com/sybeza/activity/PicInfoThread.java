/*
 * Fetches a picture's details on a background thread: whether the user has liked or favored it,
 * the comment count, the uploader name and the description. The results are handed to a
 * PicInfoUpdater, which is posted to the activity's handler so the views are bound on that
 * handler's thread.
 */
package com.sybeza.activity;

import android.util.Log;

import com.dodowaterfall.ApiClient;
import com.sybeza.UILApplication;
import com.sybeza.util.Toaster;

import java.util.TreeMap;

import org.json.JSONObject;

class PicInfoThread extends Thread{
	final MyBrowserActivity activity;
	private final int picId;
	
	PicInfoThread(MyBrowserActivity a,int picId){
		activity = a;
		this.picId = picId;
		
	}
	
	public void run(){
	    try {
	    	TreeMap<String, String> params = new TreeMap<String, String>();
	        // The uid sent is the activity's myUserId, not a value passed to the constructor.
	        params.put("uid", activity.myUserId + "");
	        params.put("picid", picId + "");
	    	String result = null;
	    	result = ApiClient.request("pic/info", params, (UILApplication)activity.getApplication());
	    	JSONObject json = new JSONObject(result);
	    	int code = json.getInt("code");
	    	String msg = json.getString("msg");
	    	if(code==0){
	    		JSONObject data = json.getJSONObject("data");
	    		boolean like = data.getBoolean("like");
	    		boolean favor = data.getBoolean("favor");
	    		int commentNum = data.getInt("comment_num");
	    		String username = "";
	    		// username and pic_desc may be JSON null; either one then falls back to an empty
	    		// string. like, favor and comment_num are required, and if one is missing the
	    		// method throws and nothing is posted.
	    		if(!data.isNull("username")){
	    			username = data.getString("username");
	    		}
	    		String picTitle = "";
	    		if(!data.isNull("pic_desc")){
		    		picTitle = data.getString("pic_desc");
	    		}
	    		// The updater takes favor before like, the reverse of the order they are read in.
	    		activity.handler.post(new PicInfoUpdater(this,favor,like,
	    				commentNum,username,picTitle));
	    	}else{
	    		Toaster.postToast(activity, "发生错误:"+msg, activity.handler);
	    	}
		} catch (Exception e) {
			Log.v("log","fovor fail:"+e.toString());
		}
	 }
	
}

/*
 * Runs one like, favor or similar picture request on a background thread. It sends the user id and
 * picture id to the given API path and reports the outcome with toasts posted through the
 * activity's handler.
 */
package com.sybeza.activity;

import android.util.Log;

import com.dodowaterfall.ApiClient;
import com.sybeza.UILApplication;
import com.sybeza.util.Toaster;

import java.util.TreeMap;

import org.json.JSONObject;

class FavorRequestThread extends Thread{
	final MyBrowserActivity activity;
	private final int userId;
	private final int picId;
	private final String apiPath;
	private final String successMessage; 
	
	FavorRequestThread(MyBrowserActivity a,int userId, int picId,String apiPath,String successMessage){
		activity = a;
		this.userId = userId;
		this.picId = picId;
		this.apiPath = apiPath;
		this.successMessage = successMessage;
		
	}
	
	public void run(){
	    try {
	    	// TreeMap keeps the parameters sorted by key, so picid comes before uid.
	    	TreeMap<String, String> params = new TreeMap<String, String>();
	        params.put("uid", userId + "");
	        params.put("picid", picId + "");
	    	String result = null;
	    	result = ApiClient.request(apiPath, params, (UILApplication)activity.getApplication());
	    	JSONObject json = new JSONObject(result);
	    	int code = json.getInt("code");
	    	final String msg = json.getString("msg");
	    	if(code==0){
	    		// An empty successMessage turns off the success toast; on failure the server's msg
	    		// is shown.
	    		if(!"".equals(successMessage))Toaster.postToast(activity, successMessage, activity.handler);
	    	}else{
	    		Toaster.postToast(activity, "发生错误:"+msg, activity.handler);
	    	}
		} catch (Exception e) {
			Log.v("log","fovor fail:"+e.toString());
		}
	 }
	
}

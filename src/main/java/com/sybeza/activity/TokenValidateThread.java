/*
 * Checks the stored access token on a background thread. If the server answers with a non-zero
 * code, the data reset is posted to the activity's handler.
 */
package com.sybeza.activity;

import android.util.Log;

import com.dodowaterfall.ApiClient;
import com.sybeza.UILApplication;

import java.util.TreeMap;

import org.json.JSONObject;

class TokenValidateThread extends Thread{
	final SlidingActivity activity;
	
	TokenValidateThread(SlidingActivity a){
		activity = a;
	}
	
	@Override
	public void run() {
		try {
			// 1. check token expire
			TreeMap<String, String> params = new TreeMap<String, String>();
		    params.put("access_token", ((UILApplication)activity.getApplication()).getUserInfo().getAccessToken());

			String result = ApiClient.request("token/validate", params, activity.app);
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			// The value is thrown away, but a reply with no msg throws here, so that reply never
			// triggers a reset.
			json.getString("msg");
			if(code !=0){
				// 2. token invalid, logout clear data
				activity.handler.post(new TokenInvalidRunnable(this));
			}
			
		} catch (Exception e) {
			Log.e("log", "userinfo fail:" + e.toString());
		}
		
	}

}

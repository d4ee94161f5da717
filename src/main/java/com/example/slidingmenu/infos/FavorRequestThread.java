/*
 * Sends one favor, like or undo request to the server off the main thread and reports the result
 * as a toast posted through the owning fragment's handler. PicListFragment.sendFavorAction creates
 * and starts one thread per tap. The thread reads owner.activity only when it runs.
 */
package com.example.slidingmenu.infos;

import android.util.Log;

import com.dodowaterfall.ApiClient;
import com.sybeza.UILApplication;
import com.sybeza.util.Toaster;

import java.util.TreeMap;

import org.json.JSONObject;

class FavorRequestThread extends Thread {
	private final int uid;
	private final int picId;
	private final String url;
	private final String msg;
	
	final PicListFragment owner;

	FavorRequestThread( PicListFragment owner, int uid, int picId, String url, String msg ){
		this.owner = owner;
		this.uid = uid;
		this.picId = picId;
		this.url = url;
		this.msg = msg;
	}

	@Override
	public void run(){	
		try {
				// TreeMap keeps the two parameters ordered by key.
				TreeMap<String , String> params = new TreeMap<String , String >();  
				params.put("uid", uid+"");
				params.put("picid", picId+"");
				UILApplication app = (UILApplication)owner.activity.getApplication();
				String rs = ApiClient.request(url, params , app) ;
				JSONObject jObject = new JSONObject( rs );
				int code  = jObject.getInt("code");
				String amsg = jObject.getString("msg");
				// A code of 0 means success, and then an empty msg suppresses the toast. Any other
				// code shows the server's own msg after a prefix.
				if( code == 0 ){
					if (!"".equals(msg)){
						Toaster.postToast( owner.activity, msg, owner.handler);
					}
		    	}else{
		    		Toaster.postToast( owner.activity, "发生错误:"+amsg, owner.handler );
		    	}
		}catch(Exception e){
			Log.v("log",  "fovor fail:"+ e.toString());
		}				
	} //end of run
}

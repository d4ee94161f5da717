/*
 * Checks for an app update from a worker thread. It loads the "setting" preferences into the
 * activity and runs CheckAppUpdate inside a message loop it creates for that thread.
 */
package com.sybeza.activity;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.sybeza.util.CheckAppUpdate;

class UpdateCheckRunnable implements Runnable{

	final SlidingActivity activity;
	
	UpdateCheckRunnable(SlidingActivity a){
		activity = a;
		
	}
	
	@Override
	public void run() {
		// 检查软件更新
        try {
            activity.prefs = activity.getSharedPreferences(
                    "setting",
                    Context.MODE_PRIVATE);
            // CheckAppUpdate needs a Looper on this thread, so one is prepared here. If the thread
            // already has one, prepare throws and the error is logged.
            Looper.prepare();
            new CheckAppUpdate(
            		activity,false,activity.prefs);
            // loop() blocks this thread until the looper is quit.
            Looper.loop();
        } catch (Exception e) {
            Log.e("log", "checkupdate fail++" + e.toString());
        }
	}

}

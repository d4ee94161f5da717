/*
 * showToast displays a short toast at once on the calling thread; postToast queues a ToastRunnable
 * so it shows on the given Handler's thread.
 */
package com.sybeza.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class Toaster {
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void postToast(Context context, String message,
			Handler handler) {
		handler.post(new ToastRunnable(context, message));
	}
}

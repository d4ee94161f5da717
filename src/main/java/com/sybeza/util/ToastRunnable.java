/*
 * Carries a context and text so that a short toast is shown later, on whichever thread runs it,
 * such as a Handler's thread through Toaster.postToast.
 */
package com.sybeza.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	ToastRunnable(Context context, CharSequence text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(this.context, this.text, Toast.LENGTH_SHORT).show();
	}

	private final Context context;
	private final CharSequence text;
}

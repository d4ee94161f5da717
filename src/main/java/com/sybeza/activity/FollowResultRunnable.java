/*
 * Posted to the user-info screen's handler after a follow request returns code zero; it updates
 * the follow button text and toasts the message.
 */
package com.sybeza.activity;

import com.sybeza.util.Toaster;

class FollowResultRunnable implements Runnable {
	final FollowThread followThread;
	private final String message;
	
	FollowResultRunnable(FollowThread followThread, String message){
		this.followThread = followThread;
		this.message = message;
	}
	
	@Override
	public void run()
	{
		// An empty message skips both the button change and the toast; any message other than the
		// followed label resets the button to "+ 关注".
		if(!"".equals(message)){
			if("已关注".equals(message))
				followThread.activity.followButton.setText("已关注");
			else
				followThread.activity.followButton.setText("+ 关注");
			
			Toaster.postToast(followThread.activity, message, followThread.activity.handler);
		}
	}
}

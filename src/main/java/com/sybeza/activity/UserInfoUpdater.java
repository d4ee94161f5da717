/*
 * Applies fetched profile data on the handler's thread: it sets the title and name text and
 * updates the header with the follow state and the full avatar URL.
 */
package com.sybeza.activity;

class UserInfoUpdater implements Runnable{

	final UserInfoThread userInfoThread;
	private final String avatarUrl;
	private final String userName;
	private final int followingState;
	
	UserInfoUpdater(UserInfoThread userInfoThread, String avatarUrl, String userName,int followingState){
		this.userInfoThread = userInfoThread;
		this.avatarUrl = avatarUrl;
		this.userName = userName;
		this.followingState = followingState;
		
	}
	@Override
	public void run() {
		// The server returns a relative avatar path, which is made absolute by prefixing the API
		// host.
		final String avatar = "http://api.server.example/" + avatarUrl;
		userInfoThread.activity.titleText.setText(userName);
		userInfoThread.activity.nameText.setText(userName);
		userInfoThread.activity.updateHeader(followingState, avatar);
	}

}

/*
 * When run, clears the sliding activity's data through resetData.
 */
package com.sybeza.activity;

class TokenInvalidRunnable implements Runnable{

	final TokenValidateThread tokenThread;
	
	TokenInvalidRunnable(TokenValidateThread tokenThread){
		this.tokenThread = tokenThread;
		
	}
	
	@Override
	public void run() {
		tokenThread.activity.resetData();
		
	}

}

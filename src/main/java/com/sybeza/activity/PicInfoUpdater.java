/*
 * Carries the values parsed by a PicInfoThread and passes them to the activity's bindInfo when the
 * handler runs it.
 */
package com.sybeza.activity;

class PicInfoUpdater implements Runnable{

	final PicInfoThread infoThread;
	private final boolean favored;
	private final boolean liked;
	private final int commentCount;
	private final String username;
	private final String picDesc;
	
	PicInfoUpdater(PicInfoThread infoThread,boolean favored,boolean liked,
			int commentCount,String username,String picDesc){
		this.infoThread = infoThread;
		this.favored = favored;
		this.liked = liked;
		this.commentCount = commentCount;
		this.username = username;
		this.picDesc = picDesc;
		
	}
	@Override
	public void run() {
		infoThread.activity.bindInfo(favored,liked,commentCount,username,picDesc);
	}

}

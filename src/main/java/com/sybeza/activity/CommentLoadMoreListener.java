/*
 * Loads the next page of comments when the last list item becomes visible, and shows the list's
 * refreshing indicator while the fetch runs.
 */
package com.sybeza.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener{

	final PullToRefreshListActivity activity;
	
	CommentLoadMoreListener(PullToRefreshListActivity a){
		activity = a;
	}
	
	@Override
	public void onLastItemVisible() {
		// 判断上拉加载更多是否为禁止状态
		if (activity.pullRefreshList.getMode() == PullToRefreshBase.Mode.DISABLED){
			return;
		}
		// The page is advanced before the URL is built, so a currentPage of 3 requests page 4.
		activity.currentPage = activity.currentPage+1;
		String url = "http://api.server.example/index.php/comment/list/picid/"+
				activity.picId+"/page/"+activity.currentPage;
		activity.new CommentsFetchTask(2).execute(new String[]{url});
		activity.pullRefreshList.setRefreshing(true);
	}

}

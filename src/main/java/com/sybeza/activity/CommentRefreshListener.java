package com.sybeza.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Handles pulls in both directions on the comment list. Each pull stamps the current date and time
 * as the last-updated label, advances the shared currentPage and starts a CommentsFetchTask for
 * that page. The task gets 2 for a pull up and 1 for a pull down.
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

	final PullToRefreshListActivity activity;
	
	CommentRefreshListener(PullToRefreshListActivity a){
		activity = a;
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// currentPage is shared with CommentLoadMoreListener, so both listeners advance the same
		// counter.
		activity.currentPage = activity.currentPage+1;
		String url = "http://api.server.example/index.php/comment/list/picid/"+
				activity.picId+"/page/"+activity.currentPage;
		activity.new CommentsFetchTask(2).execute(new String[]{url});
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			
				// A pull down also moves forward a page; with currentPage at 1 it fetches page 2.
				activity.currentPage = activity.currentPage+1;
				String url = "http://api.server.example/index.php/comment/list/picid/"+
						activity.picId+"/page/"+activity.currentPage;
				activity.new CommentsFetchTask(1).execute(new String[]{url});
	}

}

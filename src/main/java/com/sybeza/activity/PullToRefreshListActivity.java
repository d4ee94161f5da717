/*
 * Shows the comments for one picture in a pull-to-refresh list, paged from a JSON web API.
 * onCreate builds the header, loading panel and list, sets currentPage to 1 and starts a
 * CommentsFetchTask for that page. The task downloads and parses the page off the UI thread, then
 * appends the results to the adapter on the UI thread. currentPage is shared by the activity, the
 * task and the refresh listeners. The task uses it to decide between the empty or loaded state for
 * page 1 and a "no more" toast for later pages.
 */
package com.sybeza.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dodowaterfall.ApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sybeza.R;
import com.sybeza.adapter.GagListAdapter;
import com.sybeza.entity.PhotoItem;
import com.sybeza.util.Toaster;
import com.sybeza.c.LoadingPanel;
import com.sybeza.c.RetryListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PullToRefreshListActivity extends ListActivity implements View.OnClickListener , RetryListener{
	static final int STATE_LOADING = 0;
	static final int STATE_LOADED = 1;
	static final int STATE_EMPTY = 2;
	static final int STATE_ERROR = 3;
	private View leftHeadLayout,rightHeadLayout;
	int pendingCount;
    protected ImageLoader imageLoader;
    private DisplayImageOptions imageCache;
    private LinkedList<String> commentList;
    private LoadingPanel stateView;
    private GagListAdapter commentAdapter = null;
    PullToRefreshListView pullRefreshList;
    private TextView headTitle;
    private ImageView backButton;
	/**
	 * Page number of the most recent request: 0 until onCreate raises it to 1 before the first
	 * fetch.
	 */
	int currentPage=0;
	int picId;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the window
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ptr_list);
        leftHeadLayout = findViewById(R.id.head_layout_showLeft);
        rightHeadLayout = findViewById(R.id.head_layout_showRight);
        rightHeadLayout.setVisibility(View.GONE);
        headTitle =(TextView)leftHeadLayout.findViewById(R.id.head_layout_text);
        headTitle.setText(getString(R.string.picComment));
        backButton =(ImageView)leftHeadLayout.findViewById(R.id.head_layout_back);
        backButton.setBackgroundResource(R.drawable.biz_ugc_main_back_normal);
        stateView = new LoadingPanel(this);
        stateView.setEmptyText("暂无评论");
        // The loading state stays visible until showComments switches it to loaded or empty for
        // page 1.
        stateView.showState(STATE_LOADING);
        leftHeadLayout.setOnClickListener(new FinishClickListener(this));
        Intent intent = getIntent();
        // With no "picId" extra the id defaults to 0 and that value is still used in the request
        // URL.
        picId = intent.getIntExtra("picId", 0);
        pullRefreshList =(PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pullRefreshList.setShowIndicator(false);
		pullRefreshList.setOnRefreshListener(new CommentRefreshListener(this));
		pullRefreshList.setOnLastItemVisibleListener(new CommentLoadMoreListener(this));
		ListView lv = pullRefreshList.getRefreshableView();
		registerForContextMenu(lv);

        commentList  = new LinkedList<String>();
        commentAdapter = new  GagListAdapter(this);
        // Only pulling at the end of the list triggers the refresh listener; the top does not.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv.setAdapter(commentAdapter);
		// Incremented before the URL is built, so the first request asks for page 1, which
		// showComments treats as the initial page.
		currentPage++;
    	String idUrl = "http://api.service.example/index.php/comment/list/picid/"+picId+"/"+"page/"+currentPage;
		(new CommentsFetchTask(2)).execute(new String[]{idUrl});
		
    }
	
	
	/**
	 * Raw AsyncTask: doInBackground fetches and parses on a worker thread, and onPostExecute hands
	 * the list to showComments on the UI thread.
	 */
	class CommentsFetchTask extends AsyncTask {
		int taskType = 0;
		public CommentsFetchTask(int taskType) {
			this.taskType = taskType;
		}
			
		@SuppressWarnings("rawtypes")
		@Override
		protected Object doInBackground(Object... params) {
			// execute passes its String[] as the varargs array itself, so params really is a
			// String[] and the cast holds; only the first URL is used.
			return loadInBackground((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showComments((List) result);
		}

		/**
		 * fetchComments catches its own IO and JSON errors and returns a possibly empty list, so
		 * null here means some other exception escaped it.
		 */
		protected List<PhotoItem> loadInBackground(String... params) {
			List<PhotoItem> cList = null;
			try {
				cList = fetchComments(params[0]);
			} catch (Exception ex) {
				Log.e("log","GetDataTask Exception==="+ex.toString());
			}
			return cList;
		}

		/**
		 * A null result changes neither the adapter nor the state view, but onRefreshComplete() still
		 * runs below. An empty page 1 shows the empty state; an empty later page shows a toast and
		 * turns off further loading.
		 */
		protected void showComments(List<PhotoItem> comments) {
			if (comments != null) {
				if (comments.size() > 0) {
					commentAdapter.addItems(comments);
					commentAdapter.notifyDataSetChanged();
					// Only page 1 changes the state view; later non-empty pages are just appended.
					// For example, a first page of 12 comments shows the loaded state and disables
					// pulling, since 12 < 20, while exactly 20 keeps PULL_FROM_END on.
					if (currentPage == 1) {
						stateView.showState(STATE_LOADED);
						commentAdapter.notifyDataSetChanged();
						
						// less than a full page: nothing more to load
						if(comments.size()<20){
							pullRefreshList.onRefreshComplete();
										pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
								  }
					}
				} else {
					if (currentPage == 1) {
						stateView.showState(STATE_EMPTY);
					} 
					// An empty page after the first ends paging: the mode becomes DISABLED, so
					// pulling at the end no longer fires the listener.
					if(currentPage>1){
						Toaster.showToast(PullToRefreshListActivity.this, "没有更多评论");
						pullRefreshList.onRefreshComplete();
						pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
					}
					
				}
			}
			// Runs for every result, including null, so the pull indicator always stops spinning.
			pullRefreshList.onRefreshComplete();
			super.onPostExecute(comments);
		}
	
		public List<PhotoItem> fetchComments(String idUrl) throws IOException {
			List<PhotoItem>  cList = new ArrayList<PhotoItem>();
			String response = "";
			// Without a network connection the response stays "", so new JSONObject fails with
			// JSONException, which is caught below, and an empty list is returned. On page 1 that
			// shows the empty state.
			if (ApiClient.isNetworkAvailable(PullToRefreshListActivity.this)) {
				try {
					response = ApiClient.getString(idUrl);
				} catch (IOException e) {
					Log.e("log","IOException==="+e.toString());
					e.printStackTrace();
					return cList;
				}
			}  else{
				Toaster.showToast(PullToRefreshListActivity.this, "网络连接不可用，请检查网络设置");
			}
			if (response != null) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONArray data = jsonObject.getJSONArray("data");
					
					for (int i=0; i< data.length(); i++) {
							JSONObject perComment = data.getJSONObject(i);
							PhotoItem comment = new PhotoItem();
							// The comment's fields are stored in PhotoItem's own slots: username
							// in url, content in name, avatar_img in path, date_created in title
							// and user_id in index. Null values of the optional fields become "".
							comment.setUrl(perComment.getString("username"));
							comment.setName(perComment.isNull("content") ? "" : perComment.getString("content"));
							comment.setPath(perComment.isNull("avatar_img") ? "" : perComment.getString("avatar_img"));
							comment.setTitle(perComment.isNull("date_created") ? "" : perComment .getString("date_created"));
							// A missing username or user_id throws JSONException and ends the
							// loop; comments already added stay in cList and are still returned.
							comment.setIndex(perComment.getInt("user_id"));
							cList.add(comment);
						}
					
				} catch (JSONException ex) {
					Log.e("log","parseNewsJSON Exception==="+ex.toString());
					ex.printStackTrace();
				}
			}
			return cList;
		};
		
	
	
	}


	@Override
	public void onClick(View v) {
	}


	@Override
	public void onRetry() {
	}
	
	
	
   
}

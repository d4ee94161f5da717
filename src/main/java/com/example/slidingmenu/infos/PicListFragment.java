/*
 * Shows a paged, pull-to-refresh list of pictures fetched as JSON and lets each row be favored,
 * liked, commented on or opened. onCreateView builds the XListView. onActivityCreated reads the
 * url, type and isFavor arguments, attaches a PicAdapter and starts the first LoadPicsTask. Later
 * pulls and load-more calls go through fetchPage, which runs one task at a time. Each task parses
 * PhotoItems in the background and hands them to showResult on the main thread. Row listeners
 * reach the fragment's activity, handler and sendFavorAction through PicAdapter.fragment.
 */
package com.example.slidingmenu.infos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.PhotoItem;
import com.dodowaterfall.ApiClient;
import com.dodowaterfall.widget.ScaleImageView;
import com.example.image.loader.lib.ImageLoader;
import com.makeramen.RoundedDrawable;
import com.sybeza.UILApplication;
import com.sybeza.util.Toaster;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicListFragment extends Fragment implements ItemCallback, XListView.IXListViewListener {
	private XListView listView = null ;
	private PicAdapter adapter = null;
	LoadPicsTask loadTask ;
	/**
	 * Page last requested. onRefresh and onLoadMore add one before fetchPage, which takes it back
	 * when a load is running and resets it to 1 on refresh.
	 */
	private int page = 1;
	Context  context;
	Activity activity;
	/**
	 * FavorRequestThread and fetchPicList hand this to Toaster.postToast when they report from a
	 * worker thread.
	 */
	Handler handler = new Handler();
	
	/**
	 * One page load. Mode 1 rebuilds the list after a refresh; mode 2 appends after load-more.
	 * errorCode stays 0 on success and is set to 300 when there is no network, 301 when the
	 * request fails, or 303 when the JSON cannot be parsed.
	 */
	private class LoadPicsTask extends AsyncTask<String, String, List<PhotoItem>> {
		private Context context;
		private int mode = 1;
		private int page;
		private int errorCode = 0; 
		
		public LoadPicsTask(Context context,int mode, int page){
			this.context = context;
			this.mode = mode;
			this.page = page;
		}
	
		@Override
		protected List<PhotoItem> doInBackground(String... params) {
			return requestInBackground(params);
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(List<PhotoItem> result) {
			showResult(result);
		}
		
		/**
		 * Returns null only when an IOException escapes fetchPicList.
		 */
		protected List<PhotoItem> requestInBackground( String... params ) {
			try{
				return this.fetchPicList(params[0]);
			} catch (IOException e) {
				errorCode = 301;
				Toaster.showToast(context, "网络连接错误，请检查网络设置!");
				e.printStackTrace();
			}
			return null;
		}
		/**
		 * Runs on the main thread. A non-empty result is appended in both modes; refresh relies on
		 * fetchPage having already cleared the adapter. An empty result stops both spinners. Then
		 * errorCode picks the toast: below 300 means the server sent no pictures, while 300 or
		 * more also sets the footer to the reload text.
		 */
		protected void showResult(List<PhotoItem> result){
			if(result.size() > 0){
		    	if(mode == 1){
		    		adapter.appendItems(result);
		    		adapter.notifyDataSetChanged();
		    		listView.stopRefresh();
		    	}else if(mode == 2){
		    		listView.stopLoadMore();
		    		adapter.appendItems(result);
		    		adapter.notifyDataSetChanged();
		    		if(page == 1){
		    			adapter.notifyDataSetChanged();
		    		}
		    	}
		    }else{  
		    	listView.stopRefresh();
		    	listView.stopLoadMore();
		    	if(errorCode<300){
		    		Toaster.showToast(context,"没有更多图片");
		    	}
		    	if(errorCode>=300){
		    		Toaster.showToast(context,"发生网络连接异常，请重试");
		    		listView.setFooterText(getString(com.sybeza.R.string.reload));
		    	}
		    }
		}
		
		/**
		 * Returns a list in every case except an IOException from elsewhere. A failed getString
		 * returns the empty list with errorCode 301.
		 */
		public List<PhotoItem> fetchPicList(String url) throws IOException {
			List<PhotoItem> picList=new ArrayList<PhotoItem>(); 
			String responseString = "";
			
			if(ApiClient.isNetworkAvailable(context)){
				try{
					responseString = ApiClient.getString(url);
				}catch (IOException e) {
					Log.e("IOException is : ", e.toString());
					e.printStackTrace();
					errorCode = 301;
					return picList;
				}
			}else{
				// With no network, responseString stays empty, so parsing is skipped and an empty
				// list returns with errorCode 300.
				errorCode = 300;
				Toaster.postToast(activity, "网络连接不可用，请检查网络设置", handler);
			}
	
			try {
				// Each element of data.blogs becomes one PhotoItem, and nullable string fields
				// default to "". A missing number or boolean throws and stops the loop, so the
				// items parsed so far are returned with errorCode 303.
				if ( responseString != null && !"".equals(responseString) ) {
					JSONObject jo = new JSONObject( responseString );
					JSONObject data = jo.getJSONObject("data");
					JSONArray jsonarray = data.getJSONArray("blogs");
					
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jsonobject = jsonarray.getJSONObject(i);
						PhotoItem pic = new PhotoItem();
						String albid = jsonobject.isNull("albid") ? "" : jsonobject.getString("albid");
						String isrc = jsonobject.isNull("isrc") ? "" : jsonobject.getString("isrc");
						String msg = jsonobject.isNull("msg") ? "" : jsonobject.getString("msg");		
						int width = jsonobject.getInt("width");				
						int iht = jsonobject.getInt("iht");						
						int picId = jsonobject.getInt("pic_id");
						int userId = jsonobject.getInt("user_id");
						String username = jsonobject.isNull("username") ? "" : jsonobject.getString("username");
						int likeNum = jsonobject.getInt("like_num");
						int cmtNum = jsonobject.getInt("cmt_num");
						int favorNum = jsonobject.getInt("favor_num");
						
						String picDesc = jsonobject.isNull("pic_desc") ? "" : jsonobject.getString("pic_desc");
						pic.setAlbumId(albid);
						pic.setImageSrc(isrc);
						pic.setMsg(msg);
						pic.setHeight(iht);
						pic.setWidth(width);
						pic.setPicId(picId);
						pic.setUserId(userId);
						pic.setLikeNum(likeNum);
						pic.setFavorNum(favorNum);
						pic.setCmtNum(cmtNum);
						pic.setPicDesc(picDesc);
						pic.setUsername(username);
						pic.setFavor(jsonobject.getBoolean("favor"));
						pic.setLike(jsonobject.getBoolean("like"));
						picList.add(pic);
					}
				}
			} catch (JSONException  e) {
				errorCode = 303;
				e.printStackTrace();
			}
			return picList;
		}
		
	}

	/**
	 * Rows live in a LinkedList so that prependItems can add at the front.
	 */
	public class PicAdapter extends  BaseAdapter {
		private LinkedList<PhotoItem> items;
		private Context context;
		private XListView listView;
		// 所属的 Fragment，供各监听器使用
		final PicListFragment fragment = PicListFragment.this;

		public PicAdapter( Context ctx, XListView listView  ) {
			super();
			this.context = ctx;
			this.items = new LinkedList<PhotoItem>();
			this.listView = listView;
		}
		
		/**
		 * Cached on the row view's tag, so a recycled row skips the findViewById lookups.
		 */
		class ViewHolder{
			ScaleImageView picView;
			TextView titleView; 
			TextView descView; 
			TextView urlView; 
			TextView commentCountView;
			TextView usernameView;
			TextView likeNumView;
			TextView favorNumView;
			ImageView favorButton;
			ImageView likeButton;
			ImageView commentButton;
			LinearLayout likeFavNumView;
			LinearLayout userProfile;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PhotoItem item = items.get(position);
			ViewHolder holder;
			
			// A row is inflated only when no recycled view is offered. The fields below are then
			// rewritten for the current item.
			if(convertView == null){
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(com.sybeza.R.layout.infos_list, null);
				holder = new  ViewHolder();
				holder.picView =  (ScaleImageView)convertView.findViewById(com.sybeza.R.id.news_pic);
				holder.titleView = (TextView)convertView.findViewById(com.sybeza.R.id.news_title);
				holder.urlView = (TextView)convertView.findViewById(com.sybeza.R.id.url);
				holder.usernameView = (TextView)convertView.findViewById(com.sybeza.R.id.username);
				holder.favorButton = (ImageView)convertView.findViewById(com.sybeza.R.id.action_favor);
				holder.likeButton = (ImageView)convertView.findViewById(com.sybeza.R.id.like_bt);
				holder.likeNumView = (TextView)convertView.findViewById(com.sybeza.R.id.like_num);
				holder.favorNumView = (TextView)convertView.findViewById(com.sybeza.R.id.favor_num);
				holder.commentButton = (ImageView)convertView.findViewById(com.sybeza.R.id.action_comment);
				holder.commentCountView = (TextView)convertView.findViewById(com.sybeza.R.id.action_comment_count);
				holder.userProfile = (LinearLayout)convertView.findViewById(com.sybeza.R.id.user_profile);
				holder.likeFavNumView = (LinearLayout)convertView.findViewById(com.sybeza.R.id.like_fav_num_view);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
	        convertView.setBackgroundResource(com.sybeza.R.drawable.selector);
			holder.picView.setImageWidth(item.getWidth() );
			holder.picView.setImageHeight(item.getHeight());
			
			// Fresh listeners are made on each bind because they capture this row's item. Setting
			// them replaces the previous item's listeners on a recycled view.
			ActionClickListener actionListener = new ActionClickListener(this , holder, item);
			
			holder.favorButton.setOnClickListener(actionListener);
			holder.likeButton.setOnClickListener(actionListener);
	        holder.commentButton.setOnClickListener(actionListener);
	        holder.commentCountView.setOnClickListener(actionListener);
	       
			// 创建 Canvas
	        Bitmap btmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
	        // A 100x100 bitmap filled with one random colour serves as the placeholder. It is
	        // shown now as a rounded drawable and is also given to the loader as its default
	        // bitmap.
	        Canvas canvas = new Canvas(btmp);
	        
	        int colors[] = { Color.argb(255, 205, 205, 205), 
					        Color.argb(255, 246, 246, 214), 
					        Color.argb(255, 131, 138, 123),
					        Color.argb(255, 195, 193, 180),
					        Color.argb(255, 10, 10, 53),
					        Color.argb(255, 160, 103, 23),
					        Color.argb(255, 102, 102, 51),
					        Color.argb(255, 211, 221, 224),
					        Color.argb(255, 204, 153, 51),
					        Color.argb(255, 61, 89, 5)};
	        
		   // Create a new Random object
		   Random random = new Random();   
		   // 随机取 1 - 10
		   int l = colors.length;
		   // With 10 colours, nextInt(10) gives 0 to 9, the modulo by 10 leaves it unchanged, and
		   // +1 makes it 1 to 10. So colors[i-1] can be any entry.
		   int i = random.nextInt(l)%(l - 1 + 1) + 1;

		    canvas.drawColor(colors[i-1]);
	        canvas.save(Canvas.ALL_SAVE_FLAG);
	        canvas.restore();
	        
	        RoundedDrawable tempDrawable = RoundedDrawable.fromBitmap(btmp);
			holder.picView.setImageDrawable(tempDrawable);
			holder.likeButton.setSelected(item.isLike());
			holder.favorButton.setSelected(item.isFavor());
			holder.commentCountView.setText(String.valueOf(item.getCmtNum()));
			// Visibility is set in both branches because a recycled row may have hidden the title.
			if ( "".equals(item.getTitle())){
				holder.titleView.setVisibility(View.GONE);
			}else{
				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.setText( Html.fromHtml(item.getTitle()) );	
			}
			
			holder.urlView = (TextView)convertView.findViewById(com.sybeza.R.id.url);
			// OpenPicListener reads this text back as the address to open.
			holder.urlView.setText(item.getImageUrl());
			holder.usernameView.setVisibility(View.GONE);
			holder.likeNumView.setText( String.valueOf(item.getLikeNum()) );
			holder.favorNumView.setText(String.valueOf(item.getFavorNum()));
			
	        imageLoader.setDefaultBitmap(btmp);
	        imageLoader.displayImage(item.getImageUrl(), holder.picView);

			OpenPicListener openListener = new OpenPicListener(this , holder, item);
			holder.picView.setOnClickListener( openListener );
			holder.likeFavNumView.setOnClickListener( openListener);
			holder.userProfile.setOnClickListener(new UserClickListener(this , item));
			return convertView;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Changes only the list, so callers call notifyDataSetChanged afterwards.
		 */
		public void appendItems(List<PhotoItem> newItems) {
			items.addAll(newItems);
		}

		public void clear() {
			items.clear();
		}
		
		public void prependItems( List<PhotoItem> newItems){
			 // Each item goes to the front in turn, so newItems [a, b] ends up as b, a ahead of
			 // the existing rows.
			 for(PhotoItem item : newItems){  
		           this.items.addFirst(item);  
		      }  
		}
	}
	
	static final String WEB_INFO = "webInfo";
	String url;
	String type;
	/**
	 * Read with getInt, so it is 0 when the argument is absent.
	 */
	int isFavor;
	
    @Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// listView is assigned here, and onActivityCreated uses it to attach the adapter, so it must already be
		// set when onActivityCreated runs.
		final View view = inflater.inflate(com.sybeza.R.layout.act_pull_to_refresh_sample,null);

		listView = (XListView) view.findViewById(com.sybeza.R.id.list);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set first here; LoadPicsTask, the row listeners and FavorRequestThread read these later.
		activity = getActivity();
		context =  activity.getApplicationContext();
		// 初始化图片
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int imageWidth = metric.widthPixels; // 屏幕宽度（像素）
		// 默认userId
		userId = ((UILApplication)getActivity().getApplication()).getUserInfo().getUserId();
		
		url = getArguments().getString("url");
		type = getArguments().getString("type");
		isFavor = getArguments().getInt("isFavor");

		// The first load uses mode 2, so its result is appended to the empty adapter without a
		// clear.
		loadTask =  new LoadPicsTask(context,2, page);
		adapter = new PicAdapter(context, listView);
		listView.setAdapter(adapter);
		// The loader gets half the screen width, for example 540 on a 1080-pixel-wide screen.
		imageLoader = new ImageLoader(context, imageWidth/2);
		// The page number is appended directly to url. With page 1, user 7, type t and isFavor 0,
		// this adds "1?cur_uid=7&type=t&isfavor=0". Unlike fetchPage, this request carries no
		// buildQueryString part.
		String newUrl = url + page + "?cur_uid="+userId+"&type="+type+"&isfavor="+isFavor;

		// With no network, the task stays PENDING rather than RUNNING, so a later fetchPage still
		// goes ahead.
		if(ApiClient.isNetworkAvailable(context)){
			loadTask.execute(newUrl);
		}else{
			Toaster.postToast(activity, "网络连接不可用，请检查网络设置", handler);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onRefresh() {
		// For example, page 3 becomes 4, and then fetchPage either returns it to 3 while a load
		// runs or resets it to 1.
		page += 1;
		fetchPage(page, 1);
	}

	@Override
	public void onLoadMore() {
		// Page 1 becomes 2 and the URL carries 2, unless a running task makes fetchPage take it
		// back to 1.
		page += 1;
		fetchPage(page, 2);
	}
	
	@Override
	public void onItem() {
		// Follows the same path as onRefresh: the list is cleared and reloaded from page 1.
		page += 1;
		fetchPage(page, 1);
	}
	
	private ImageLoader imageLoader;
	private int userId;
	
	private void fetchPage(int page, int mode){
		// Re-read on each fetch so that cur_uid carries the current user's id.
		userId = ((UILApplication)getActivity().getApplication()).getUserInfo().getUserId();

		// Only one load runs at a time. A call made while a task is running requests nothing: it
		// gives back the page that its caller counted and ends its own pull or load-more.
		if(loadTask.getStatus() == AsyncTask.Status.RUNNING ){
				this.page -= 1;
				if(mode == 1) listView.stopRefresh(); else listView.stopLoadMore();
				return;
		}
	
		String query = ((UILApplication)activity.getApplication()).buildQueryString();
		String time = DateUtils.formatDateTime(getActivity().getApplicationContext(),System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		String newUrl = url + page+ "?cur_uid="+userId+"&type="+type+"&isfavor="+isFavor;

		// Refresh discards the computed page. It requests page 1, empties and reattaches the
		// adapter, stamps the refresh time and sets page to 1. showResult then appends to an empty
		// list.
		if(mode == 1){
			newUrl = url + 1 + "?cur_uid="+userId+"&type="+type+"&isfavor="+isFavor;
			listView.setRefreshTime(time);
			adapter.clear();
			adapter.notifyDataSetChanged();
			listView.setAdapter(adapter);
			this.page = 1;
		}			
		
		newUrl +="&"+query;
		Log.d("log", "+++current url:"+newUrl);
        // A new task is made each time because an AsyncTask instance can execute only once.
        loadTask = new LoadPicsTask(context,mode, page);
        loadTask.execute(newUrl);
	}
	
	/**
	 * Returns at once. url is one of pic/favor, pic/unfavor, pic/like or pic/unlike, and msg is
	 * the success toast; an empty msg shows no toast.
	 */
	void sendFavorAction( String url , int userId, int picId, String msg){
		new FavorRequestThread(this, userId, picId, url, msg).start();
	}
}

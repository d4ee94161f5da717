/*
 * Shows a pull-to-refresh photo list fed page by page from a JSON endpoint. The XListView reports
 * pulls and load-more requests to onRefresh() and onLoadMore(), which bump the shared page counter
 * and call loadPage(). loadPage() starts a ListLoadTask that fetches and parses the page off the
 * UI thread; its onPostExecute() prepends or appends the items to PhotoAdapter, depending on mode.
 * The adapter binds each item to a recycled row and wires a PhotoClickListener to it. Only one
 * ListLoadTask runs at a time.
 */
package com.example.slidingmenu.infos;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dodowaterfall.ApiClient;
import com.dodowaterfall.widget.ScaleImageView;
import com.example.image.loader.lib.ImageLoader;
import com.app.model.PhotoItem;
import com.sybeza.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoListFragment extends Fragment implements XListView.IXListViewListener {

	/**
	 * Most recent load task; loadPage() checks its status to refuse overlapping loads.
	 */
	ListLoadTask loadTask;

	Context context;

	static final String WEB_INFO_KEY = "webInfo";

	private XListView listView = null;
	private PhotoAdapter adapter = null;
	/**
	 * Page counter starting at 0; each refresh and each load-more moves it up by one, so both
	 * fetch a new, higher page.
	 */
	private int page = 0;
	private ImageLoader imageLoader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.act_pull_to_refresh_sample, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Activity activity = this.getActivity();
		this.context = activity.getApplicationContext();

		// Placeholder task that is never executed: its status stays PENDING, so the first
		// loadPage() check passes and replaces it.
		this.loadTask = new ListLoadTask(this.context, 2);
		this.listView = (XListView) activity.findViewById(R.id.list);
		this.listView.setPullLoadEnable(true);
		this.listView.setXListViewListener(this);
		this.adapter = new PhotoAdapter(this.context, this.listView);
		this.listView.setAdapter(adapter);
		// The image loader must exist before the first page loads, because getView() uses it for
		// every row.
		this.imageLoader = new ImageLoader(this.context, 240);
		this.imageLoader.setLoadingImage(R.drawable.empty_photo);
		// Initial load of page 0 in append mode (2), so the items go to the end of the empty list.
		this.loadPage(page, 2);
	}

	// loads the next page and puts it on top of the list
	@Override
	public void onRefresh() {
		loadPage(++page, 1);
	}

	// loads the next page and appends it to the list
	@Override
	public void onLoadMore() {
		loadPage(++page, 2);
	}

	/**
	 * @param page
	 *			  page number
	 * @param mode
	 *			  1 : fresh ; 2 add
	 */
	private void loadPage(int page, int mode) {
		// A call made while a load runs requests nothing: it gives back the page that onRefresh() or
		// onLoadMore() counted and ends its own pull or load-more.
		if (this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			this.page -= 1;
			if (mode == 1) listView.stopRefresh(); else listView.stopLoadMore();
			return;
		}

		// The page number is the only variable part of the request URL.
		String url = "http://www.duitang.com/album/1733789/masn/p/" + page + "/24/";

		Log.d("MainActivity", "current url:" + url);
		// A new task is needed for every load because an AsyncTask can be executed only once.
		this.loadTask = new ListLoadTask(this.context, mode);
		this.loadTask.execute(new String[] { url });
	}

	public class PhotoAdapter extends BaseAdapter {

		/**
		 * Backing list; a LinkedList makes the head insert done by prependItems() on refresh
		 * cheap.
		 */
		private LinkedList<PhotoItem> items;
		private Context context;
		private XListView listView;

		// enclosing fragment, used by PhotoClickListener
		final PhotoListFragment outer = PhotoListFragment.this;

		public PhotoAdapter(Context context, XListView listView) {
			this.context = context;
			this.items = new LinkedList<PhotoItem>();
			this.listView = listView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PhotoItem photoItem = items.get(position);

			// Inflates a row and caches a ViewHolder only when no recycled view is offered;
			// recycled rows reuse the holder stored in their tag.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(R.layout.infos_list, null);

				ViewHolder holder = new ViewHolder();
				holder.picture = (ScaleImageView) convertView.findViewById(R.id.news_pic);
				holder.title = (TextView) convertView.findViewById(R.id.news_title);
				holder.url = (TextView) convertView.findViewById(R.id.url);
				convertView.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.picture.setImageWidth(photoItem.getWidth());
			holder.picture.setImageHeight(photoItem.getHeight());
			holder.title.setText(photoItem.getTitle());
			holder.url = (TextView) convertView.findViewById(R.id.url);
			holder.url.setText(photoItem.getImageUrl());

			imageLoader.displayImage(photoItem.getImageUrl(), holder.picture);
			// A new listener is set on every bind, so a recycled row always opens the item it
			// currently shows.
			holder.picture.setOnClickListener(new PhotoClickListener(this, holder, photoItem));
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
		 * Neither add method notifies the list; callers must call notifyDataSetChanged()
		 * afterwards, as showResult() does.
		 */
		public void appendItems(List<PhotoItem> photoItems) {
			items.addAll(photoItems);
		}

		public void prependItems(List<PhotoItem> photoItems) {
			this.items.addAll(0, photoItems);
		}

		class ViewHolder {
			ScaleImageView picture;
			TextView title;
			TextView subtitle;
			TextView url;
		}
	}

	/**
	 * Fetches one page URL off the UI thread and hands the parsed items to the list on the UI
	 * thread.
	 */
	private class ListLoadTask extends AsyncTask {

		/** 1 : fresh
		2 : add
		*/
		private int mode = 1;
		private Context context;

		public ListLoadTask(Context context, int mode) {
			this.context = context;
			this.mode = mode;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected List<PhotoItem> doInBackground(Object... params) {
			List<PhotoItem> items = null;
			String[] pageArray = (String[]) params;
			String page = pageArray[0];
			try {
				items = this.fetchPage(page);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Null is returned only if fetchPage() throws an IOException.
			return items;
		}

		@Override
		protected void onPostExecute(Object result) {
			List<PhotoItem> photoItems = (List<PhotoItem>) result;

			this.showResult(photoItems);
		}

		/**
		 * Mode 1 prepends and stops the refresh header; mode 2 stops the load-more footer and
		 * appends. Any other mode changes nothing and leaves the indicators running.
		 */
		protected void showResult(List<PhotoItem> photoItems) {
			if (this.mode == 1) {
				// "refresh"
				adapter.prependItems(photoItems);
				adapter.notifyDataSetChanged();
				listView.stopRefresh();
			} else if (this.mode == 2) {
				// read more
				listView.stopLoadMore();
				adapter.appendItems(photoItems);
				adapter.notifyDataSetChanged();
			}
		}

		/**
		 * Returns an empty list when the network call fails. With no network, json stays empty,
		 * the JSON parse throws, and the caught exception again leaves the list empty.
		 */
		public List<PhotoItem> fetchPage(String url) throws IOException {
			List<PhotoItem> list = new ArrayList<PhotoItem>();
			String json = "";
			if (ApiClient.isNetworkAvailable(context)) {
				try {
					json = ApiClient.getString(url);
				} catch (IOException e) {
					Log.e("IOException is : ", e.toString());
					e.printStackTrace();
					return list;
				}
			}
			if (json != null) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONObject dataObject = jsonObject.getJSONObject("data");
					JSONArray blogsArray = dataObject.getJSONArray("blogs");
					for (int i = 0; i < blogsArray.length(); i++) {
						JSONObject obj = blogsArray.getJSONObject(i);
						PhotoItem photoItem = new PhotoItem();
						// Missing or null string fields become empty strings, but iht is required:
						// getInt() throws and ends the loop. For example, if the third blog lacks
						// iht, the first two items are still returned.
						String albid = obj.isNull("albid") ? "" : obj.getString("albid");
						String src = obj.isNull("isrc") ? "" : obj.getString("isrc");
						String title = obj.isNull("msg") ? "" : obj.getString("msg");
						int height = obj.getInt("iht");
						photoItem.setAlbumId(albid);
						photoItem.setImageSrc(src);
						photoItem.setMsg(title);
						photoItem.setHeight(height);
						list.add(photoItem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}
	}
}

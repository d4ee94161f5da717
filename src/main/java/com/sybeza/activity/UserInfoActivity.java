/*
 * onCreate reads the target id from the intent and the viewer's id from the application. It wires
 * the close, more and follow buttons to listener objects that are given this activity, then starts
 * two independent background jobs: UserInfoThread and a plain thread running
 * loadPhotosAndVisitors. That second job builds both lists off the main thread and hands them to
 * the adapter and the visitor row through one handler post. Fields and helper methods left
 * non-private can be reached by other classes in the package.
 */
package com.sybeza.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.model.PhotoItem;
import com.dodowaterfall.ApiClient;
import com.example.image.loader.lib.ImageLoader;
import com.example.slidingmenu.infos.ContentFragment;
import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.entity.VisitorsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Another user's profile, started with the int extra userId: name, avatar, follow state, the
 * user's pictures and recent visitors.
 */
public class UserInfoActivity extends Activity {
	/**
	 * The application context, used to build the ImageLoader.
	 */
	Context context;
	UILApplication app;
	/**
	 * Created during construction on the main thread, so work posted from the loader thread runs
	 * there.
	 */
	Handler handler = new Handler();
	int targetUserId;
	int loginUserId;
	Button followButton;
	TextView titleText;
	TextView nameText;
	View popupMaskView;
	private ImageView avatarView;
	private LinearLayout visitorsView;
	private ImageLoader imageLoader;
	/**
	 * Exists before onCreate sets it on the grid; its items arrive later through the handler post.
	 */
	private final PhotoAdapter photoAdapter = new PhotoAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_info);
		context = getApplicationContext();
		app = (UILApplication) getApplication();
		// Defaults to 0 when the extra is missing.
		targetUserId = getIntent().getIntExtra("userId", 0);
		loginUserId = app.getUserInfo().getUserId();
		titleText = (TextView) findViewById(R.id.user_info_title);
		nameText = (TextView) findViewById(R.id.user_info_name);
		avatarView = (ImageView) findViewById(R.id.user_info_avatar);
		followButton = (Button) findViewById(R.id.user_info_follow);
		visitorsView = (LinearLayout) findViewById(R.id.user_info_visitors);
		popupMaskView = findViewById(R.id.user_info_mask);
		findViewById(R.id.user_info_close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.user_info_more).setOnClickListener(new MorePopupClickListener(this));
		followButton.setOnClickListener(new FollowClickListener(this));
		imageLoader = new ImageLoader(context, 240);
		// With no default bitmap set, ImageLoader shows this drawable as the stub while each image
		// loads.
		imageLoader.setLoadingImage(R.drawable.empty_photo);
		((GridView) findViewById(R.id.user_info_photos)).setAdapter(photoAdapter);
		// The two jobs run in parallel with no order between them, so the header and the lists can
		// fill in either order.
		new UserInfoThread(this).start();
		new Thread() {
			@Override
			public void run() {
				loadPhotosAndVisitors();
			}
		}.start();
	}

	void updateHeader(int followingState, String avatarUrl) {
		// Only state 1 counts as following; any other value shows the follow prompt.
		boolean following = followingState == 1;
		followButton.setSelected(following);
		followButton.setText(following ? "已关注" : "+ 关注");
		imageLoader.displayImage(avatarUrl, avatarView);
	}

	void sendFollowRequest(String path, int uid, int followerUid, String msg) {
		// Each call starts a new thread, so repeated taps send repeated requests.
		new FollowThread(this, uid, followerUid, path, msg).start();
	}

	void showMorePopup(Activity activity, View anchor) {
		View content = LayoutInflater.from(activity).inflate(R.layout.more_popup, null);
		((TextView) content.findViewById(R.id.more_popup_name)).setText(nameText.getText());
		content.setOnClickListener(new NoOpClickListener(this));
		PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setOutsideTouchable(true);
		popup.setTouchInterceptor(new PopupTouchListener(this, popup));
		popup.setOnDismissListener(new UserInfoDismissListener(this));
		// The mask is made visible as the popup opens.
		popupMaskView.setVisibility(View.VISIBLE);
		popup.showAsDropDown(anchor);
	}

	/** Loads the user's pictures and recent visitors off the main thread. */
	private void loadPhotosAndVisitors() {
		try {
			// Page 1 of the picture list is fetched for the target user. For viewer 5 and target
			// 9, the URL is PIC_LIST_URL + "1?cur_uid=5&type=0&isfavor=0&uid=9".
			JSONArray blogs = new JSONObject(ApiClient.getString(ContentFragment.PIC_LIST_URL + "1?cur_uid=" + loginUserId
					+ "&type=0&isfavor=0&uid=" + targetUserId)).getJSONObject("data").getJSONArray("blogs");
			final List<PhotoItem> photos = new ArrayList<PhotoItem>();
			for (int i = 0; i < blogs.length(); i++) {
				JSONObject o = blogs.getJSONObject(i);
				PhotoItem pic = new PhotoItem();
				pic.setImageSrc(o.getString("isrc"));
				pic.setWidth(o.getInt("width"));
				// Height comes from the "iht" key.
				pic.setHeight(o.getInt("iht"));
				pic.setPicId(o.getInt("pic_id"));
				pic.setUserId(o.getInt("user_id"));
				photos.add(pic);
			}
			// Visitors are requested only after the pictures are parsed, so a failure in the
			// picture step skips the visitors too, since both share one try.
			TreeMap<String, String> params = new TreeMap<String, String>();
			params.put("uid", String.valueOf(targetUserId));
			JSONArray data = new JSONObject(ApiClient.request("user/visitors", params, app)).getJSONArray("data");
			final List<VisitorsResult> visitors = new ArrayList<VisitorsResult>();
			for (int i = 0; i < data.length(); i++) {
				JSONObject o = data.getJSONObject(i);
				VisitorsResult vr = new VisitorsResult();
				vr.setVisitorId(o.getInt("uid"));
				vr.setVisitorName(o.getString("user_name"));
				vr.setVisitorAvatar(o.getString("avatar_img"));
				vr.setVisitTime(o.getString("visit_time"));
				vr.setVisitCount(o.getInt("visit_count"));
				visitors.add(vr);
			}
			// Both lists are applied together on the main thread, because the adapter and views
			// may only be changed there.
			handler.post(new Runnable() {
				@Override
				public void run() {
					photoAdapter.items.addAll(photos);
					photoAdapter.notifyDataSetChanged();
					showVisitors(visitors);
				}
			});
		} catch (Exception e) {
			// Failures are only logged, so the screen keeps empty lists.
			Log.e("log", "user lists fail:" + e.toString());
		}
	}

	/**
	 * Each visitor gets one TextView tagged with its VisitorsResult, so the shared click listener
	 * can tell which visitor was tapped.
	 */
	private void showVisitors(List<VisitorsResult> visitors) {
		for (VisitorsResult vr : visitors) {
			TextView view = new TextView(this);
			view.setPadding(8, 8, 8, 8);
			view.setText(vr.getVisitorName());
			view.setTag(vr);
			view.setOnClickListener(new VisitorClickListener(this));
			visitorsView.addView(view);
		}
	}

	/** The user's pictures; a tap opens the picture in MyBrowserActivity. */
	class PhotoAdapter extends BaseAdapter {
		/**
		 * Used as the inflater context for rows.
		 */
		final UserInfoActivity outer = UserInfoActivity.this;
		/**
		 * Changed only inside the handler post, so it is read and written on the main thread
		 * alone.
		 */
		final List<PhotoItem> items = new ArrayList<PhotoItem>();

		class ViewHolder {
			ImageView image;
			TextView infoText;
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PhotoItem item = items.get(position);
			ViewHolder holder;
			// New rows look up their child views once and keep them in the tag; recycled rows
			// reuse the holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(outer).inflate(R.layout.user_info_photo, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.user_photo_image);
				holder.infoText = (TextView) convertView.findViewById(R.id.user_photo_info);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The info line shows the image URL itself.
			holder.infoText.setText(item.getImageUrl());
			imageLoader.displayImage(item.getImageUrl(), holder.image);
			// A new listener is set on each bind with the current item, so a recycled row opens
			// the picture it now shows.
			holder.image.setOnClickListener(new ImageClickListener(this, holder, item));
			return convertView;
		}
	}
}

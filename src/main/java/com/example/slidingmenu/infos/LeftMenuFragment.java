/*
 * Inflates the left menu, fills its list from the tab_left_titles array through MenuAdapter, and
 * fills the user line via refresh. A row tap moves the highlight to that row and passes it on to
 * the OnMenuItemSelectedListener, which is called unchecked and so must be set first. refresh
 * reads the sign-in state afresh on every call, so it can be called again after a sign-in to
 * update the name.
 */
package com.example.slidingmenu.infos;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.slidingmenu.callback.OnMenuItemSelectedListener;
import com.sybeza.R;
import com.sybeza.UILApplication;
import com.sybeza.util.AppConfig;

/**
 * The left menu: the signed-in user's name (or a sign-in hint) over the tabs.
 */
public class LeftMenuFragment extends Fragment {
	private OnMenuItemSelectedListener listener;
	private MenuAdapter adapter;
	private TextView userText;

	public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Null until onCreateView has run.
	 */
	public MenuAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.left_menu, null);
		userText = (TextView) view.findViewById(R.id.left_menu_user);
		adapter = new MenuAdapter(getActivity(), getResources().getStringArray(R.array.tab_left_titles));
		ListView list = (ListView) view.findViewById(R.id.left_menu_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The selection is stored before notifyDataSetChanged so that the redraw moves the
				// highlight to the tapped row.
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
				// The row position goes out as tabId, and the constant 1 as pos.
				listener.onItemSelected(position, 1);
			}
		});
		refresh();
		return view;
	}

	/** Shows the signed-in user's name, or the sign-in hint. */
	public void refresh() {
		// Needs the fragment attached to an activity and userText set, so it is valid only after
		// onCreateView.
		UILApplication app = (UILApplication) getActivity().getApplication();
		// Shows the user's name when AppConfig reports a sign-in, otherwise a fixed hint text.
		userText.setText(AppConfig.isLoggedIn(app) ? app.getUserInfo().getUserName() : "未登录，请先登录");
	}

	public class MenuAdapter extends BaseAdapter {
		private final Context context;
		private final String[] titles;
		/**
		 * Starts at 0, so the first row is highlighted before any tap.
		 */
		private int selectedPosition;

		MenuAdapter(Context context, String[] titles) {
			this.context = context;
			this.titles = titles;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			return titles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every row is created here as a TextView, so casting a recycled view back to TextView
			// holds.
			TextView row = convertView != null ? (TextView) convertView : new TextView(context);
			row.setPadding(32, 24, 32, 24);
			row.setText(titles[position]);
			row.setTextColor(Color.WHITE);
			// The background is set on every bind, so a recycled row that was once highlighted
			// loses the colour when it shows another position.
			row.setBackgroundColor(position == selectedPosition ? 0xFF1976D2 : Color.TRANSPARENT);
			return row;
		}
	}
}

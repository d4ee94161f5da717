/*
 * Builds the centre screen from the arguments "fragmentTitle" and "isFavor", which are read
 * without a null check, so arguments must be set before the view is created. The two header
 * buttons report to the AnchorListener; the left one calls the IndexCallback first. Once the
 * activity exists, a PicListFragment for page-based picture listing is placed into pic_list_frame.
 */
package com.example.slidingmenu.infos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.slidingmenu.callback.OnMenuItemSelectedListener;
import com.sybeza.R;
import com.sybeza.b.IndexCallback;

/**
 * The centre: a header with the title and two buttons that open the left and the right menu, over
 * the picture list.
 */
public class ContentFragment extends AnchorView {
	/**
	 * Ends in "page/", so callers append a page number and query, as UserInfoActivity does with
	 * "1?cur_uid=...".
	 */
	public static final String PIC_LIST_URL = "http://api.server.example/index.php/pic/list/page/";
	private OnMenuItemSelectedListener menuItemSelectedListener;
	private IndexCallback indexCallback;
	private AnchorListener anchorListener;

	public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
		menuItemSelectedListener = listener;
	}

	public void setIndexCallback(IndexCallback callback) {
		indexCallback = callback;
	}

	/**
	 * Both this listener and the IndexCallback are called without null checks, so they must be set
	 * before a header button is tapped.
	 */
	public void setSlidingMenuListener(AnchorListener listener) {
		anchorListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.content_frame, null);
		((TextView) view.findViewById(R.id.content_title)).setText(getArguments().getString("fragmentTitle"));
		// Stored in the AnchorView field so the dim layer sits over this screen.
		overlay = view.findViewById(R.id.content_overlay);
		view.findViewById(R.id.content_show_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// index 1 refreshes the left menu, so it shows who is signed in now
				indexCallback.onIndexSelected(1);
				anchorListener.onAnchorPositionChanged(true, true);
			}
		});
		view.findViewById(R.id.content_show_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				anchorListener.onAnchorPositionChanged(true, false);
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = new Bundle();
		args.putString("url", PIC_LIST_URL);
		// Passed as the string "0", unlike isFavor, which goes in as an int.
		args.putString("type", "0");
		// A missing "isFavor" argument reads as 0, the Bundle.getInt default.
		args.putInt("isFavor", getArguments().getInt("isFavor"));
		PicListFragment list = new PicListFragment();
		list.setArguments(args);
		// This is done here rather than in onCreateView so that this fragment's view, which holds
		// pic_list_frame, is attached when the transaction runs. replace drops any list already in
		// the frame.
		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.pic_list_frame, list).commit();
	}
}

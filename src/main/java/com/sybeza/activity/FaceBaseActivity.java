/*
 * Base activity that gives subclasses a popup grid of face images. onCreate reads the screen size
 * and then builds the popup. The grid's adapter takes its images from the application's face list.
 * Subclasses open the popup with showFacePopup and close it with dismissFacePopup; showing it also
 * hides the soft keyboard first.
 */
package com.sybeza.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sybeza.R;
import com.sybeza.app.KXApplication;

/**
 * 表情基类
 * 
 */
public class FaceBaseActivity extends Activity {
	/**
	 * Both size fields are in pixels and are set once in onCreate.
	 */
	protected int screenHeight;
	protected int screenWidth;
	/**
	 * Created in initFacePopup, so showFacePopup must not be called before onCreate has run.
	 */
	private PopupWindow popupWindow;
	protected GridView faceGrid;
	private View faceView;
	protected ImageView closeButton;
	protected KXApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (KXApplication) getApplication();
		// Screen size is read once here; initFacePopup sizes the popup from screenWidth, so it has
		// to run after the size is read.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		initFacePopup();

	}

	/**
	 * 创建表情弹出框
	 */
	private void initFacePopup() {
		faceView = LayoutInflater.from(this).inflate(R.layout.face, null);
		closeButton = (ImageView) faceView.findViewById(R.id.face_close);
		faceGrid = (GridView) faceView.findViewById(R.id.face_gridview);
		FaceAdapter faceAdapter = new FaceAdapter(this);
		faceGrid.setAdapter(faceAdapter);
		// 弹出框
		popupWindow = new PopupWindow(faceView, screenWidth - 60, screenWidth,
				true);
		// A non-null background lets the popup react to outside touches and the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	protected void showFacePopup(View parent) {
		// If the popup is already visible nothing happens, so repeated taps do not hide the
		// keyboard again or try to show it twice.
		if (!popupWindow.isShowing()) {
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard token comes from the view that currently has focus.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}

	protected void dismissFacePopup() {
		// The null check lets this be called even before the popup has been built.
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

	/**
	 * Adapter over the application's faces; position n in the grid maps to face n.
	 */
	private class FaceAdapter extends BaseAdapter {
		private Context context;

		public FaceAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// The count comes from faceNames while the images come from getFace, so each name
			// index must have an image.
			return app.faceNames.length;
		}

		@Override
		public Object getItem(int position) {
			return app.getFace(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			
			// New cells are made only when no recycled view is offered; a recycled cell keeps its
			// size and scale type and only gets a new bitmap.
			if (convertView == null) {
				imageView = new ImageView(context);
				/*
				 * GridView的LayoutParams对象，用于设置Gridview里面的items的宽高
				 */
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				
				// Each cell is a 30dp square; at a density of 2.0 that is 60 by 60 pixels.
				params.height = params.width = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 30, this.context
								.getResources().getDisplayMetrics());

				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			} else {
				imageView = (ImageView) convertView;
			}
			imageView.setImageBitmap(app.getFace(position));
			return imageView;
		}

	}
}

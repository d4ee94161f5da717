/*
 * Wraps the title bar views of an activity's layout: left and right image buttons, a title text
 * and a refreshing indicator, all looked up once in the constructor. The activity's content must
 * already hold these four ids when TitleBar is built. Methods set the title, turn the left button
 * into a back button that finishes the activity, and swap the right button with the refreshing
 * indicator.
 */
package com.sybeza.c;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybeza.R;

/**
 * 统一标题栏
 */
public class TitleBar {

	/**
	 * Package-private so BackClickListener can finish this activity.
	 */
	Activity activity;
	private ImageView leftButton;
	private ImageView rightButton;

	private TextView titleText;

	private LinearLayout refreshingIcon;

	public TitleBar(final Activity a) {
		this.activity = a;
		leftButton = (ImageView) activity.findViewById(R.id.title_bar_leftbtn);
		rightButton = (ImageView) activity
				.findViewById(R.id.title_bar_rightbtn);

		titleText = (TextView) activity.findViewById(R.id.title_bar_title);
		refreshingIcon = (LinearLayout) activity.findViewById(R.id.refreshingIc);
	}

	/**
	 * 获得左标题按钮
	 */
	public ImageView getLeftButton() {
		// Getting either button also makes it visible, so callers need not do that themselves.
		leftButton.setVisibility(View.VISIBLE);
		return leftButton;
	}

	/**
	 * 获得右标题按钮
	 */
	public ImageView getRightButton() {
		rightButton.setVisibility(View.VISIBLE);
		return rightButton;
	}

	/**
	 * 获得标题
	 */
	public TextView getTitleView() {
		return this.titleText;
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * 显示返回按钮
	 */
	public void showBackButton() {
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.tb_btn_ico_back));
		// Clearing the background leaves only the back icon drawn.
		leftButton.setBackgroundDrawable(null);
		// Clicking it finishes the activity.
		leftButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 显示右侧按钮
	 * 
	 * @param id
	 *            图像资源ID（未使用）
	 */
	public void showRightButton(int id) {
		rightButton.setVisibility(View.VISIBLE);
		// Hiding the refreshing icon here undoes showRefreshing.
		refreshingIcon.setVisibility(View.GONE);
		rightButton.setBackgroundDrawable(null);
		activity.getWindowManager().getDefaultDisplay();
	}

	/**
	 * 重设右侧按钮
	 */
	public void resetRightButton() {
		// Unlike showRightButton, this leaves the refreshing icon's visibility as it is.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundDrawable(null);
	}

	/**
	 * 显示刷新状态
	 * 
	 * @param id
	 *            图像资源ID（未使用）
	 */
	public void showRefreshing(int id) {
		// Hides the right button in favour of the refreshing icon; showRightButton reverses this.
		rightButton.setVisibility(View.GONE);
		refreshingIcon.setVisibility(View.VISIBLE);
	}
}

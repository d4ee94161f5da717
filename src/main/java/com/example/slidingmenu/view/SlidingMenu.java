package com.example.slidingmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds a left menu, a right menu and a centre view. Showing a menu moves the centre aside by the
 * menu's width; a touch on the centre while a menu shows brings the centre back.
 */
public class SlidingMenu extends RelativeLayout {
	private View leftView;
	private View rightView;
	private View centerView;
	private final int menuWidth;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		menuWidth = getResources().getDisplayMetrics().widthPixels * 4 / 5;
	}

	public void setLeftView(View view) {
		leftView = addMenu(view, ALIGN_PARENT_LEFT);
	}

	public void setRightView(View view) {
		rightView = addMenu(view, ALIGN_PARENT_RIGHT);
	}

	private View addMenu(View view, int rule) {
		LayoutParams params = new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT);
		params.addRule(rule);
		view.setVisibility(GONE);
		addView(view, params);
		return view;
	}

	public void setCenterView(View view) {
		centerView = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showLeftView() {
		show(leftView, rightView, menuWidth);
	}

	public void showRightView() {
		show(rightView, leftView, -menuWidth);
	}

	public void showCenterView() {
		leftView.setVisibility(GONE);
		rightView.setVisibility(GONE);
		centerView.setTranslationX(0);
	}

	private void show(View menu, View other, int offset) {
		other.setVisibility(GONE);
		menu.setVisibility(VISIBLE);
		centerView.setTranslationX(offset);
	}

	/** Shows the left or the right menu when open, else the centre. */
	public void switchTo(boolean open, boolean left) {
		if (!open) {
			showCenterView();
		} else if (left) {
			showLeftView();
		} else {
			showRightView();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN && centerView.getTranslationX() != 0) {
			float x = ev.getX() - centerView.getTranslationX();
			if (x >= 0 && x < getWidth()) {
				showCenterView();
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}

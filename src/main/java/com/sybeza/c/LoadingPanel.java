/*
 * Shows a loading, error, empty or success state in a panel of views found in an activity's
 * layout, and passes retry-button clicks to that activity. The constructor looks up the panel,
 * text and button, registers itself as the button's click listener and starts in the loading
 * state. Later calls to showState switch which of those views are visible. Only the empty text can
 * be changed from outside; the other messages are fixed.
 */
package com.sybeza.c;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybeza.R;

/**
 * 自定义的LoadingPanel
 */
public class LoadingPanel implements View.OnClickListener {
	/**
	 * State codes understood by showState; any other value matches no branch and leaves the views
	 * unchanged.
	 */
	public static final int STATE_ERROR = -1;
	public static final int STATE_LOADING = 0;
	public static final int STATE_EMPTY = 2;
	public static final int STATE_SUCCESS = 1;

	/**
	 * The error text is shown as the retry button's label, not in the text view.
	 */
	private String errorText = "加载失败,请重试";
	private String loadingMessage = "正在加载......";
	private String emptyText = "没有数据";
	private String successText = "加载成功";

	private TextView loadingText;
	private Button retryButton;
	/**
	 * Stays null when the activity does not implement RetryListener, and clicks are then dropped.
	 */
	private RetryListener listener;
	private LinearLayout loadingPanel;

	/**
	 * The activity must contain the loading_panel views; retry is forwarded only when it implements
	 * RetryListener. An exception from the view setup or the cast is swallowed.
	 */
	public LoadingPanel(Activity activity) {
		try {
			this.initViews(activity);
			this.listener = (RetryListener) activity;
		} catch (Exception e) {
		}
	}

	public String getEmptyText() {
		return emptyText;

	}

	public void setEmptyText(String emptyText) {
		this.emptyText = emptyText;
	}

	private void initViews(Activity act) {

		loadingPanel = (LinearLayout) act.findViewById(R.id.loading_panel);
		retryButton = (Button) act.findViewById(R.id.loading_panel_btn);
		loadingText = (TextView) act.findViewById(R.id.loading_panel_text);

		// The panel is its own click listener; onClick checks the button's id before forwarding.
		this.retryButton.setOnClickListener(this);
		// Every panel starts visible in the loading state.
		this.showState(STATE_LOADING);
	}

	/**
	 * 按状态切换面板的显示.
	 * 
	 * @param state
	 *            STATE_ERROR、STATE_LOADING、STATE_SUCCESS 或 STATE_EMPTY
	 */
	public void showState(int state) {
		// Error shows only the retry button, labelled with the error text, and hides the text
		// view.
		if (state == STATE_ERROR) {
			this.retryButton.setText(this.errorText);
			this.loadingPanel.setVisibility(View.VISIBLE);
			this.loadingText.setVisibility(View.GONE);
			this.retryButton.setVisibility(View.VISIBLE);
		}
		if (state == STATE_LOADING) {
			this.loadingText.setText(this.loadingMessage);
			this.loadingPanel.setVisibility(View.VISIBLE);
			this.loadingText.setVisibility(View.VISIBLE);
			this.retryButton.setVisibility(View.GONE);

		}
		// Success hides the whole panel, so the success text is set but never seen.
		if (state == STATE_SUCCESS) {
			this.loadingText.setText(this.successText);
			this.loadingText.setVisibility(View.GONE);
			this.retryButton.setVisibility(View.GONE);
			this.loadingPanel.setVisibility(View.GONE);

		}
		// The empty text is read at this call, so setEmptyText must come before
		// showState(STATE_EMPTY) to take effect.
		if (state == STATE_EMPTY) {
			this.loadingText.setText(this.emptyText);
			this.loadingText.setVisibility(View.VISIBLE);
			this.retryButton.setVisibility(View.GONE);
			this.loadingPanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the retry button's id triggers a retry.
		if (v.getId() == R.id.loading_panel_btn && listener != null) {
			this.listener.onRetry();
		}

	}
}

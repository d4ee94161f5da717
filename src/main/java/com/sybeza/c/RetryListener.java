/*
 * Callback that LoadingPanel calls when its retry button is clicked.
 */
package com.sybeza.c;

/**
 * 错误界面的重试接口
 */
public interface RetryListener {
	public void onRetry();
}

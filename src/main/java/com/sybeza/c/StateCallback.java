/*
 * Callback that receives an int state value from whoever invokes it.
 */
package com.sybeza.c;

public interface StateCallback {
	public void onStateChanged(int state);
}

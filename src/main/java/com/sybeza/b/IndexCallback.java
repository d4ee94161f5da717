/*
 * Callback that receives an int index chosen by whoever invokes it.
 */
package com.sybeza.b;

public interface IndexCallback {
	public void onIndexSelected(int index);
}

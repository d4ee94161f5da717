/*
 * Callback interface with a single no-argument onItem() notification.
 */
package com.example.slidingmenu.infos;

public interface ItemCallback  {

	void onItem();
}

/*
 * Receives the position of a tapped item in a selectable list.
 */
package com.cyviren.carspirit.common.ui;

public interface ItemClickCallback {

	public void onItemClick(int position);
}

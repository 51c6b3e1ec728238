/*
 * Receives the position of a long-pressed item in a selectable list.
 */
package com.cyviren.carspirit.common.ui;

public interface ItemLongClickCallback {

	public void onItemLongClick(int position);
}

/*
 * Pairs one shared data item with a mutable selected flag, together with the owning activity.
 */
package com.cyviren.carspirit.common.action.shortcut;

class LocationItem {
	public LocationItem(QuickNavigationActionActivity activity,
			com.cyviren.vdrivo.datasearch.share.ShareItem data,
			boolean selected) {

		this.owner = activity;

		// The fields first get defaults and are then overwritten, so the stored values are exactly
		// the arguments, including a null data item.
		this.data = null;
		this.selected = false;

		this.data = data;
		this.selected = selected;
	}

	final QuickNavigationActionActivity owner;

	public com.cyviren.vdrivo.datasearch.share.ShareItem data;
	public boolean selected;
}

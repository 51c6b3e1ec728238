/*
 * Select-all toggle for edit mode. Each click flips allChecked, applies it to every item through
 * setItemsChecked and redraws the list, so two clicks restore the first state.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class ToggleModeClickListener implements View.OnClickListener {
	ToggleModeClickListener(QuickNavigationActionActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationActionActivity activity;

	@Override
	public void onClick(View v) {

		activity.allChecked = !activity.allChecked;
		activity.setItemsChecked(activity.allChecked);
		activity.adapter.notifyDataSetChanged();
	}
}

/*
 * Click handler that dismisses the destination search screen by finishing its activity, handing
 * back no search result itself.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class CloseSearchClickListener implements View.OnClickListener {
	CloseSearchClickListener(QuickNavigationSearchDestinationActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationSearchDestinationActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Click handler that closes the quick navigation map screen by finishing its activity, without
 * setting a result here.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	CloseClickListener(QuickNavigationMapActivity activity) {
		this.activity = activity;
	}

	final QuickNavigationMapActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Click handler that finishes whichever base activity it was given, closing that screen on tap.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class FinishableCloseListener implements View.OnClickListener {

	FinishableCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final BaseActivity activity;
}

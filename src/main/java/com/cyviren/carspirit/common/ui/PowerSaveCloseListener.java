/*
 * Click handler that finishes the power save activity, closing that screen when tapped.
 */
package com.cyviren.carspirit.common.ui;

import android.view.View;

class PowerSaveCloseListener implements View.OnClickListener {

	PowerSaveCloseListener(PowerSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	final PowerSaveActivity activity;
}

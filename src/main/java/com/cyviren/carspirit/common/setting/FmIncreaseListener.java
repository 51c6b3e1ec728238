/*
 * Moves the FM channel up one step of 10 from the activity's current value and hands it to
 * onChannelChanged; no bound is checked here.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;

class FmIncreaseListener implements View.OnClickListener
{
	final FMTransmitterSettingActivity activity;
	
	FmIncreaseListener(FMTransmitterSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.onChannelChanged(activity.channel + 10);
	}
}

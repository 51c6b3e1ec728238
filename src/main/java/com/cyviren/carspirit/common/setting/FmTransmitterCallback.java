/*
 * Receives FM transmitter state events: onConnected passes its tag to the activity's setChannel as
 * the current channel, and onDisconnected passes its tag to the activity's clear-scan dialog.
 */
package com.cyviren.carspirit.common.setting;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.bluetooth.StateCallback;

class FmTransmitterCallback implements StateCallback 	
{
		
		FmTransmitterCallback(FMTransmitterSettingActivity activity) {
			this.activity = activity;
		}
		
		private final FMTransmitterSettingActivity activity;
		
		@Override
	    public void onConnected(int tag) {
	        VLog.debug("FMTransmitterSettingActivity", "get fm channel: " + tag);
	        activity.setChannel(tag);
	    }

	    @Override
	    public void onDisconnected(int tag) {
	    	activity.showClearScanDialog(tag);
	    }
	}

/*
 * Maps seek bar progress to FM channel values as minFrequency plus 10 per step; with minFrequency
 * 100, progress 3 gives 130.
 */
package com.cyviren.carspirit.common.setting;

import android.widget.SeekBar;

class FmSeekBarListener implements SeekBar.OnSeekBarChangeListener		
{
	FmSeekBarListener(FMTransmitterSettingActivity activity) {
		this.activity = activity;
	}
	
	private final FMTransmitterSettingActivity activity;
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While the user drags, setChannel is called for each step, and onChannelChanged runs only
        // once, when the touch ends. Progress changes not made by the user are ignored.
        if (fromUser) {
            int cur_channel = seekBar.getProgress() * 10 + activity.minFrequency;
            activity.setChannel(cur_channel);
        }
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
        int cur_channel = seekBar.getProgress() * 10 + activity.minFrequency;
        activity.onChannelChanged(cur_channel);
	}

}

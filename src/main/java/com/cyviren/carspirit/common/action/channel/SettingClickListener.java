/*
 * On click, opens the general settings screen, launched from the channel main activity.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Intent;
import android.view.View;

import com.cyviren.carspirit.common.setting.SettingActivity;

class SettingClickListener implements View.OnClickListener
{
	final ChannelMainActivity activity;
	
	
	SettingClickListener(ChannelMainActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, SettingActivity.class);
		activity.startActivity(intent);
	}
}

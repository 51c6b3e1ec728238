/*
 * On click, opens the notification reader settings screen, launched from the channel main
 * activity.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Intent;
import android.view.View;

import com.cyviren.carspirit.common.setting.NotificationReaderSettingActivity;

class NotificationSettingClickListener implements View.OnClickListener
{
	final ChannelMainActivity activity;
	
	
	NotificationSettingClickListener(ChannelMainActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, NotificationReaderSettingActivity.class);
		activity.startActivity(intent);
	}
}

/*
 * Handles the negative button of the add-channel dialog. It adds the online channel with the
 * preference-derived count, which also saves the list, then notifies the optional callback and
 * shows a success toast.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;

class DefaultCountClickListener implements DialogInterface.OnClickListener
{
	final ChannelAction owner;
	private final String channelData;
	/**
	 * Fixed when the dialog is built, so changing the preference afterwards does not affect this
	 * button.
	 */
	private final int songCount;
	private final AddChannelCallback callback;
	
	
	DefaultCountClickListener(ChannelAction owner, String channelData, int songCount, AddChannelCallback callback)
	{
		this.owner = owner;
		this.channelData = channelData;
		this.songCount = songCount;
		this.callback = callback;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.addOnlineChannel(channelData, songCount);
		
		if(callback != null)
			callback.onComplete();
		
		Toast.makeText(owner.mContext, StringResources.add_channel_success, Toast.LENGTH_SHORT).show();
	}
}

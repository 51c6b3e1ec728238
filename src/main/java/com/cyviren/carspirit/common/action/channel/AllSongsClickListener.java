/*
 * Handles the positive button of the add-channel dialog. It adds the online channel with a
 * download count of 100000000, then notifies the optional callback and shows a success toast.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;

class AllSongsClickListener implements DialogInterface.OnClickListener
{
	final ChannelAction owner;
	private final String channelData;
	private final AddChannelCallback callback;
	
	
	AllSongsClickListener(ChannelAction owner,String channelData, AddChannelCallback callback)
	{
		this.owner = owner;
		this.channelData = channelData;
		this.callback = callback;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The two-argument overload passes true for storing, so the channel list is saved before
		// the callback runs.
		owner.addOnlineChannel(channelData, 100000000);
		
		if(callback != null)
			callback.onComplete();
		
		Toast.makeText(owner.mContext, StringResources.add_channel_success, Toast.LENGTH_SHORT).show();
	}
}

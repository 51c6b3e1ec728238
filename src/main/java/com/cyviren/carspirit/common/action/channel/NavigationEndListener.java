/*
 * When navigation starts, this exits whatever is active and reruns the current channel hidden,
 * with auto_play and from_device both false, making it active again. Nothing happens when there is
 * no current channel.
 */
package com.cyviren.carspirit.common.action.channel;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyviren.vdrivo.navigation.NavigationStartListener;

class NavigationEndListener implements NavigationStartListener
{
	final ChannelAction owner;
	
	
	NavigationEndListener(ChannelAction owner)
	{
		this.owner = owner;
	}
	
	
	@Override
	public void onNavigationStarted()
	{
		if (owner.currentChannel != null)
		{
			if (owner.activeChannel != null)
			{
				owner.activeChannel.exit();
			}
			
			JSONObject params = new JSONObject();
			
			try
			{
				params.put("from_device", false);
				params.put("auto_play", false);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}			
			
			owner.currentChannel.setIsShow(false);
			owner.currentChannel.run(params);
			owner.activeChannel = owner.currentChannel;
		}
	}
}

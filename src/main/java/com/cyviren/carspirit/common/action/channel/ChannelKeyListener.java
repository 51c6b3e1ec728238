/*
 * Maps remote key codes onto ChannelAction. 1003 and 1004 step to the previous or next channel, or
 * return to the current channel while the shortcut group is active. 1006, 1007 and 1008 start
 * shortcut slots 0, 2 and 1 as device-triggered. Other keys go to the active channel's own
 * listener, and every key is reported as handled.
 */
package com.cyviren.carspirit.common.action.channel;

import com.cyviren.vdrivo.remote.KeyPressListener;

class ChannelKeyListener implements KeyPressListener
{
	final ChannelAction owner;
	
	
	ChannelKeyListener(ChannelAction owner)
	{
		this.owner = owner;
	}
	
	
	@Override
	public boolean onKeyPressed(int keyCode)
	{
		switch (keyCode)
		{
		case 1003:
			if ( (owner.activeChannel == owner.shortcutAction) && (owner.currentChannel != null) )
			{
				owner.navigateToCurrent();
			}
			else
			{
				owner.navigatePrevious();
			}
			
			break;
			
		case 1004:
			if ( (owner.activeChannel == owner.shortcutAction) && (owner.currentChannel != null) )
			{
				owner.navigateToCurrent();
			}
			else
			{
				owner.navigateNext();
			}
			
			break;
			
		case 1006:
			owner.playShortcut(0, true);
			break;
			
		case 1007:
			owner.playShortcut(2, true);
			break;
			
		case 1008:
			owner.playShortcut(1, true);
			break;
			
		default:
			if (owner.activeChannel != null)
			{
				owner.activeChannel.getKeyPressedListener().onKeyPressed(keyCode);
			}
			
			break;
		}
		
		return true;
	}
}

/*
 * Key manager for channel mode. It filters extra keys first and forwards default keys to the
 * channel action's key listener. The registry and the call-state source both come from the service
 * passed to setContext, so that call has to happen before any key is handled.
 */
package com.cyviren.carspirit.common.action.channel;

import android.content.Context;

import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionManager;
import com.cyviren.vdrivo.action.KeyManager2;
import com.cyviren.vdrivo.action.headset.PrivateHeadsetAction;
import com.cyviren.vdrivo.utility.PhoneCallController;

public class ChannelInputAction extends KeyManager2
{
	private ActionManager registry = null;
	private PhoneCallController playbackState = null;
	
	
	public ChannelInputAction(Context context)
	{
		super(context);
	}
	
	
	@Override
	public void setContext(Context context)
	{
		super.setContext(context);
		
		// The context must be a VDrivoService, or the cast fails; a null context passes the cast
		// and skips the lookups.
		VDrivoService service = (VDrivoService)context;
		
		if (service != null)
		{
			registry = service.getCommandProcessor();
			playbackState = service.getSettings();
		}
	}
	
	
	@Override
	protected boolean handleExtraKey(int keyCode)
	{
		// Key 1012 always notifies headset action 100010. While the call state is non-zero, every
		// other key is swallowed, and otherwise key 1013 is swallowed. All other keys return
		// false.
		boolean handled = false;
		
		if (keyCode == 1012)
		{
			PrivateHeadsetAction headset = (PrivateHeadsetAction)registry.getAction(100010);
			headset.notifyHeadsetEvent();
			handled = true;
		}
		else if (playbackState.getCallState() != 0)
		{
			handled = true;
		}
		else if (keyCode == 1013)
		{
			handled = true;
		}
		
		return handled;
	}
	
	
	@Override
	protected boolean handleDefaultKey(int keyCode)
	{
		// 160000 is the channel action
		return registry.getAction(160000).getKeyPressedListener().onKeyPressed(keyCode);
	}
}

package com.cyviren.vdrivo.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen off releases the screen wake lock during a call; screen on takes it again when the
 * keep-screen-on setting is set.
 */
class ScreenStateReceiver extends BroadcastReceiver
{
    final ScreenStateManager owner;

    ScreenStateReceiver(ScreenStateManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
        {
            owner.pauseForCall();
        }
        else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
        {
            owner.applyKeepScreenOn();
        }
    }
}

/*
 * Forwards key-down events from the view it is attached to into the activity's keycode handler;
 * key-up and other actions are ignored and reported as unhandled.
 */
package com.cyviren.vdrivo;

import android.view.KeyEvent;
import android.view.View;

class ActivityKeyListener implements View.OnKeyListener
{
    final VoiceKeyActivity activity;
    
    ActivityKeyListener(final VoiceKeyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean result = false;
        
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            result = activity.onKeyDown(keyCode);
        }
        
        return result;
    }
}

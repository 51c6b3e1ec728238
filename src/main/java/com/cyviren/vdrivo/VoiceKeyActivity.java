/*
 * Base activity that routes key presses to the service's key handler. Keys reach it two ways: the
 * focused view gets an ActivityKeyListener each time the window gains focus, and onKeyDown handles
 * keys that arrive at the activity itself. Both paths end in onKeyDown(int), which passes the key
 * on only while a service instance exists and its handler's mode is 3.
 */
package com.cyviren.vdrivo;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

public class VoiceKeyActivity extends Activity
{
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        
        // catch hardware key event receiver whenever activity focused
        if (hasFocus)
        {
            View view = this.getCurrentFocus();
            
            if (view != null)
            {
                view.setOnKeyListener(new ActivityKeyListener(this));
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            result = onKeyDown(keyCode);
        }
        
        // Keys that were not handled fall back to the default Activity handling.
        if (!result)
        {
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }

    final boolean onKeyDown(int keyCode)
    {
        boolean result = false;

        VDrivoService service = VDrivoService.getInstance();

        if (service == null)
        {
            return result;
        }
        else
        {
            if (service.getKeyHandler().getMode() == 3)
            {
                result = service.getKeyHandler().handleKeyPress(keyCode);
            }
        }
        
        return result;
    }
}

/*
 * Finishes the voice dial activity when its close control is clicked, without touching the action.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class VoiceDialCloseClickListener implements View.OnClickListener
{
    final InstanceVoiceDialActionActivity activity;
    
    VoiceDialCloseClickListener(InstanceVoiceDialActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) { 
        activity.finish();
    }
}

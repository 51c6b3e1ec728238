/*
 * Restarts the voice dial search dialog on click. When no action is attached to the activity, the
 * click does nothing.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class VoiceDialStartClickListener implements View.OnClickListener
{
    final InstanceVoiceDialActionActivity activity;
    
    VoiceDialStartClickListener(InstanceVoiceDialActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       if (activity.action != null) {
           activity.action.getSearchDialog().restart();
       }
    }
}

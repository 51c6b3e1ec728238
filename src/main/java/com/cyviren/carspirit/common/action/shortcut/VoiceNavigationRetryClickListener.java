/*
 * Retries voice search through setupSearch, which restarts the dialog only after the action has
 * been run. With no action attached, the click is ignored.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class VoiceNavigationRetryClickListener implements View.OnClickListener
{
    final InstanceVoiceNavigationActionActivity activity;
    
    VoiceNavigationRetryClickListener(InstanceVoiceNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
       if (activity.action != null) {
           activity.action.setupSearch();
       }
    }
}

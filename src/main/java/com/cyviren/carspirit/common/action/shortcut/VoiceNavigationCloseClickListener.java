/*
 * Finishes the voice navigation activity when its close control is clicked, without touching the
 * action.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class VoiceNavigationCloseClickListener implements View.OnClickListener
{
    final InstanceVoiceNavigationActionActivity activity;
    
    VoiceNavigationCloseClickListener(InstanceVoiceNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) { 
        activity.finish();
    }
}

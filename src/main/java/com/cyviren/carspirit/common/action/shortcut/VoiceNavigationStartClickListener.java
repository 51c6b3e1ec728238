/*
 * Starts voice search through setupSearch on click, which has no effect unless the action has been
 * run; a missing action is ignored.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class VoiceNavigationStartClickListener implements View.OnClickListener
{
    final InstanceVoiceNavigationActionActivity activity;
    
    VoiceNavigationStartClickListener(InstanceVoiceNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
       if (activity.action != null) {
           activity.action.setupSearch();
       }
    }
}

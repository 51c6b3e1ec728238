/*
 * Leaves edit mode on the voice navigation activity when the refresh control is clicked; no new
 * search starts here.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;

class VoiceNavigationRefreshClickListener implements View.OnClickListener
{
    final InstanceVoiceNavigationActionActivity activity;
    
    VoiceNavigationRefreshClickListener(InstanceVoiceNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {  
        activity.exitEditMode();
    }
}

/*
 * Finishes the voice navigation activity once its action reports an exit, so the screen closes
 * with the action.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.ActionExitListener;

class VoiceNavigationExitListener implements ActionExitListener
{
    final InstanceVoiceNavigationActionActivity activity;
    
    VoiceNavigationExitListener(InstanceVoiceNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionExit() {
        activity.finish();
    }
}

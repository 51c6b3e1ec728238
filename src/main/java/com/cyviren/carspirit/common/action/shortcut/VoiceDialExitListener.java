/*
 * Finishes the voice dial activity once its action reports an exit, so the screen closes with the
 * action.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.vdrivo.action.ActionExitListener;

class VoiceDialExitListener implements ActionExitListener {
    final InstanceVoiceDialActionActivity activity;
    
    VoiceDialExitListener(InstanceVoiceDialActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionExit() {
        activity.finish();
    }
}

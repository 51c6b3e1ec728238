/*
 * Calls setupSearch when a spoken prompt ends, so the dialog restarts only if the action is still
 * marked as started.
 */
package com.cyviren.carspirit.common.action.shortcut;

import com.cyviren.tts.TTS.OnSpeakOverListener;

class VoiceNavigationSpeakOverListener implements OnSpeakOverListener
{
    final VoiceNavigationAction action;
    
    VoiceNavigationSpeakOverListener(VoiceNavigationAction action) {
        this.action = action;
    }

    @Override
    public void onSpeakOver() {
        action.setupSearch();
    }
}

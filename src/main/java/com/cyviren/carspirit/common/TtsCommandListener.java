package com.cyviren.carspirit.common;

import android.os.Handler;

import com.cyviren.vdrivo.action.ActionSwitchListener;

/**
 * Speaks the selected action's text, then switches to the action 100 ms later on the main looper.
 */
class TtsCommandListener implements ActionSwitchListener {

    final PowerKeyHandler owner;
    
    TtsCommandListener(PowerKeyHandler p) {
        owner = p;
    }
    
    @Override
    public void onActionSelected(int ttsId) {

        // Without TTS, the switch still happens.
        if (owner.tts != null) {
            owner.tts.startTTS(ttsId, null);
        }
        
        Handler h = new Handler(owner.context.getMainLooper());
        h.postDelayed(new ActionDismissTask(this), 100);
    }
    

}

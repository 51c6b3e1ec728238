/*
 * Bridges recognizer initialization to the owner: when the controller reports completion, the
 * ActionInit captured at construction is passed to superInternalInit. The success flag is not
 * checked, so both outcomes continue the same way.
 */
package com.cyviren.vdrivo.a.voicenavigation;

import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.voicerecognition.RecognizerController;

/**
 * Navigation initialization completion handler.
 */
class VoiceInitListener implements RecognizerController.IInitListener {

    final VoiceNavigationAction navigation;

    private final ActionInit recognizer;

    VoiceInitListener(VoiceNavigationAction owner,
                      ActionInit widget) {
        this.navigation = owner;
        this.recognizer = widget;
    }

    @Override
    public void onInitComplete(boolean success) {
        navigation.superInternalInit(recognizer);
    }
}

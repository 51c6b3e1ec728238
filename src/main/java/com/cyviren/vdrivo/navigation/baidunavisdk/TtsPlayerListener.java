/*
 * Plays the navigation SDK's spoken prompts for BNavigatorActivity. Before each prompt it requests
 * music-stream audio focus from the activity's AudioFocusController, and it abandons that focus
 * afterwards.
 */
package com.cyviren.vdrivo.navigation.baidunavisdk;

import android.media.AudioManager;

import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

class TtsPlayerListener implements IBNTTSPlayerListener {

    final BNavigatorActivity activity;

    TtsPlayerListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public int playTTSText(String text, int playEnd) {
        if (activity.voiceController != null) {
            activity.voiceController.requestFocus(AudioManager.STREAM_MUSIC);
        }
        // Focus is released as soon as playTTSText returns, so it is held only for the span of
        // this call. Both focus steps are skipped while voiceController is null.
        int status = BNTTSPlayer.playTTSText(text, playEnd);
        if (activity.voiceController != null) {
            activity.voiceController.abandonFocus();
        }
        return status;
    }

    @Override
    public int getTTSState() {
        return BNTTSPlayer.getTTSState();
    }

    @Override
    public void phoneHangUp() {
    }

    @Override
    public void phoneCalling() {
    }
}

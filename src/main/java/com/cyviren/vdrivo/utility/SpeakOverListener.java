package com.cyviren.vdrivo.utility;

import android.os.Handler;

import com.cyviren.tts.TTS;

class SpeakOverListener implements TTS.OnSpeakOverListener
{
    final PhoneCallController controller;

    SpeakOverListener(PhoneCallController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSpeakOver()
    {
        new Handler().postDelayed(new DelayedRestoreRunnable(this), 1000);
    }
}

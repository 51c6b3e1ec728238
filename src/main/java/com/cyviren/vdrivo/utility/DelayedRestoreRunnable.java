package com.cyviren.vdrivo.utility;

class DelayedRestoreRunnable implements Runnable
{
    final SpeakOverListener speakOverListener;

    DelayedRestoreRunnable(SpeakOverListener speakOverListener)
    {
        this.speakOverListener = speakOverListener;
    }

    @Override
    public void run()
    {
        speakOverListener.controller.speakPendingTts();
    }
}

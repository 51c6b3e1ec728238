package com.cyviren.vdrivo.utility;

class CallRestoreRunnable implements Runnable
{
    final PhoneCallController controller;

    CallRestoreRunnable(PhoneCallController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        controller.speakPendingTts();
    }
}

package com.cyviren.vdrivo.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

public class ScreenWakeLock
{
    protected Context context = null;
    private PowerManager.WakeLock wakeLock = null;

    public ScreenWakeLock(Context aContext)
    {
        context = aContext;
    }

    @SuppressLint("Wakelock")
    public void acquireWakeLock()
    {
        synchronized (this)
        {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (wakeLock == null)
            {
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ScreenOnKeeper");
                wakeLock.acquire();
            }
        }
    }

    @SuppressLint("Wakelock")
    public void releaseWakeLock()
    {
        synchronized (this)
        {
            if (wakeLock != null && wakeLock.isHeld())
            {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }
}

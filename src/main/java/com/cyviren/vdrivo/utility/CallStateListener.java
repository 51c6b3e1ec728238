package com.cyviren.vdrivo.utility;

public interface CallStateListener
{
    public void onCallStateChanged(int state);
}

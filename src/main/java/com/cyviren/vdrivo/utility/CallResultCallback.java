package com.cyviren.vdrivo.utility;

public interface CallResultCallback
{
    public void onCallResult(String dialedNumber, boolean answered);
}

package com.cyviren.vdrivo.utility;

public interface UpdateCallback
{
    void onUpdateResult(UpdateInfo info);
}

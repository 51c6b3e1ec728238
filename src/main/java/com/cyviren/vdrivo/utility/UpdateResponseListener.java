package com.cyviren.vdrivo.utility;

import com.baidu.kirin.CheckUpdateListener;
import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

class UpdateResponseListener implements CheckUpdateListener
{
    final UpdateChecker owner;
    private final UpdateCallback callback;

    UpdateResponseListener(UpdateChecker owner, UpdateCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void checkUpdateResponse(KirinCheckState status, HashMap<String, String> anResponse)
    {
        if (status == KirinCheckState.NEWER_VERSION_FOUND)
        {
            callback.onUpdateResult(new UpdateInfo(owner, 1, Integer.valueOf(anResponse.get("buildid")).intValue(), anResponse.get("version"), anResponse.get("appname"), anResponse.get("appurl"), anResponse.get("note")));
        }
        else
        {
            callback.onUpdateResult(new UpdateInfo(owner, 2));
        }
    }
}

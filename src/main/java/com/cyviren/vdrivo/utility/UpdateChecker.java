package com.cyviren.vdrivo.utility;

import android.content.Context;

import com.baidu.kirin.StatUpdateAgent;

public class UpdateChecker
{
    protected Context context = null;
    protected int ignoreVersion = 0;
    protected UpdatePrefs storage = null;
    protected UpdateCallback callback = null;

    public UpdateChecker(Context context)
    {
        this.context = context;
        storage = new UpdatePrefs(this, this.context);
        storage.load();
    }

    public void clearCallback()
    {
        callback = null;
    }

    public void checkForUpdate(UpdateCallback callback)
    {
        if (callback != null)
            StatUpdateAgent.checkUpdate(context, false, new UpdateResponseListener(this, callback));
    }
}

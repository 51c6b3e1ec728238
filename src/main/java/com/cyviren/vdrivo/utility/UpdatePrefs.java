package com.cyviren.vdrivo.utility;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePrefs extends JSONStorageObject
{
    final UpdateChecker owner;

    public UpdatePrefs(UpdateChecker owner, Context context)
    {
        super(context);
        this.owner = owner;
    }

    @Override
    protected String getObjectId()
    {
        return "app_update_client";
    }

    @Override
    protected void readObject(JSONObject obj) throws JSONException
    {
        owner.ignoreVersion = obj.getInt("ignore_version");
    }

    @Override
    protected void writeObject(JSONObject obj) throws JSONException
    {
        obj.put("ignore_version", owner.ignoreVersion);
    }
}

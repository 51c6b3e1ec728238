/*
 * Saves and restores the feedback screen's contact text as a JSON object under the id
 * feedback_data. Reading copies the stored value into the activity field and writing copies it
 * back out.
 */
package com.cyviren.carspirit.common.setting;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;

import org.json.JSONException;

/**
 * 用于存储反馈数据
 */
class FeedbackSettingStorage extends JSONStorageObject {

    final FeedbackSettingActivity activity;

    public FeedbackSettingStorage(FeedbackSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected String getObjectId() {
        return "feedback_data";
    }

    @Override
    protected void readObject(
            org.json.JSONObject value)
            throws JSONException {
        // getString throws JSONException when contact_name is missing from the stored object.
        activity.contactText = value.getString("contact_name");
    }

    @Override
    protected void writeObject(
            org.json.JSONObject value)
            throws JSONException {
        // With org.json a null contactText removes the key instead of storing a value.
        value.put("contact_name", activity.contactText);
    }

}

/*
 * Persists TtsDetailResource's detail help flag as one JSON boolean under the id
 * "tts_resource_data", reading and writing the owner's field directly.
 */
package com.cyviren.carspirit.common;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;

import org.json.JSONException;
import org.json.JSONObject;

class TtsDetailStorage extends JSONStorageObject {

    final TtsDetailResource owner;
    
    public TtsDetailStorage(TtsDetailResource t, Context context) {
        super(context);
        owner = t;
    }
    
    @Override
    protected String getObjectId() {
        return "tts_resource_data";
    }

    @Override
    protected void readObject(JSONObject jsonObj) throws JSONException {
        
        // getBoolean throws JSONException when the key is missing or is not a boolean. In that
        // case the assignment is skipped and the flag keeps the value it already had.
        owner.useDetailHelp = jsonObj.getBoolean("use_detail_help_message");
    }

    @Override
    protected void writeObject(JSONObject jsonObj) throws JSONException {
        
        jsonObj.put("use_detail_help_message", owner.useDetailHelp);
    }

}

/*
 * Turns an HTTP result into the JSONObject that AuthCallback expects. The result code always goes
 * under "result", and the parsed response body goes under "response" only when the code is 0. When
 * the callback is null, nothing is built.
 */
package com.cyviren.carspirit.common;

import android.util.Log;

import com.cyviren.http.CyvirenHttp;
import com.cyviren.utils.VLog;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResponseListener implements CyvirenHttp.HttpResponseListener {

    final AuthClient client;
    private final AuthCallback callback;
    
    AuthResponseListener(AuthClient c, AuthCallback cb) {
        client = c;
        callback = cb;
    }
    
    @Override
    public void onResponse(int result, String response) {

        if (callback != null) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("result", result);
                
                // The body is parsed only for result 0. If it is not valid JSON, the JSONException
                // is logged and onResult is never reached.
                if (result == 0) {
                    JSONObject data = new JSONObject(response);
                    jo.put("response", data);
                } 
                callback.onResult(jo);
            }
            catch(JSONException e) {
                VLog.error("CarspiritAuth", Log.getStackTraceString(e));
            }
        }
    }

}

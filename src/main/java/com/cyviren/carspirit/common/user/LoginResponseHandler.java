/*
 * Translates the server's login reply into an int for a ResultCallback and records the outcome in
 * UserAccount, saving it to storage.
 */
package com.cyviren.carspirit.common.user;

import android.util.Log;

import com.cyviren.carspirit.common.AuthCallback;
import com.cyviren.utils.VLog;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements AuthCallback {
    final UserAccount manager;

    private final ResultCallback callback;

    LoginResponseHandler(UserAccount manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject response) {
        int result = -10;
        try {
            result = response.getInt("result");
            if (result == 0) {
                // On a zero top-level result, the nested code replaces it: 5000 when the response
                // object is absent, 5001 when the object lacks a result, and otherwise the
                // server's own code. Only 5000 marks the account logged in; any other nested code
                // clears the flag before saving.
                int loginResult = 5000;
                JSONObject details = response.optJSONObject("response");
                if (details != null) {
                    loginResult = details.optInt("result",
                            5001);
                }
                result = loginResult;
                manager.loggedIn = false;
                if (loginResult == 5000) {
                    manager.loggedIn = true;
                }
                manager.storage.save();
            }
        } catch (JSONException e) {
            VLog.error("CarSpiritUser", Log.getStackTraceString(e));
        }

        if (callback != null) {
            callback.onResult(result);
        }
    }
}

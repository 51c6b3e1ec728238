/*
 * Maps the server's reply to a username check onto an int for a ResultCallback; unlike the other
 * handlers, it changes no account state.
 */
package com.cyviren.carspirit.common.user;

import android.util.Log;

import com.cyviren.carspirit.common.AuthCallback;
import com.cyviren.utils.VLog;

import org.json.JSONException;
import org.json.JSONObject;

class CheckUsernameResponseHandler implements AuthCallback {
    final UserAccount manager;

    private final ResultCallback callback;

    CheckUsernameResponseHandler(UserAccount manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject response) {
        // Left at -10 when getInt throws on a missing or non-numeric result.
        int result = -10;
        try {
            result = response.getInt("result");
            if (result == 0) {
                // Check response details: 1 if the user name exists, 0 otherwise
                JSONObject details = response.optJSONObject("response");
                // A missing response object or flag counts as false and gives 0. A non-zero server
                // result passes through unchanged, so callers receive 0, 1, a server code or -10.
                boolean isValid = (details != null) ? details.optBoolean("result", false) : false;
                if (!isValid) {
                    result = 0;
                }
                else {
                    result = 1;
                }
            }
        } catch (JSONException e) {
            VLog.error("CarSpiritUser", Log.getStackTraceString(e));
        }

        if (callback != null) {
            callback.onResult(result);
        }
    }
}

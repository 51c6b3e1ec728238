/*
 * Converts the server's reply to a registration into an int for a ResultCallback. A zero result is
 * kept only if the nested response.result flag is true; that flag also becomes the saved logged-in
 * state, and a false or absent flag turns the result into -2.
 */
package com.cyviren.carspirit.common.user;

import android.util.Log;

import com.cyviren.carspirit.common.AuthCallback;
import com.cyviren.utils.VLog;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseHandler implements AuthCallback {
    final UserAccount manager;

    private final ResultCallback callback;

    RegisterResponseHandler(UserAccount manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject response) {
        // -10 survives only when getInt throws, and RegisterResultRunnable shows the
        // register-failed message for it.
        int result = -10;
        try {
            result = response.getInt("result");
            if (result == 0) {
                JSONObject details = response.optJSONObject("response");
                boolean isLoggedIn = (details != null) ? details.optBoolean("result", false) : false;
                manager.loggedIn = isLoggedIn;
                manager.storage.save();
                if (!isLoggedIn) {
                    result = -2;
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

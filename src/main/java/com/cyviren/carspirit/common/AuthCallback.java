package com.cyviren.carspirit.common;

import org.json.JSONObject;

/**
 * Implemented by callers of AuthClient.sendAuthRequest to receive the request outcome.
 */
public interface AuthCallback {

    /**
     * Report the result of an auth request.
     * 
     * @param data Result data. A {@link JSONObject} object with the result
     *             code under "result" and, if the result is 0, the parsed
     *             server response under "response".
     */
    void onResult(JSONObject data);

}

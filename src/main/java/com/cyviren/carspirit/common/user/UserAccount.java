/*
 * Holds the current username and logged-in flag, loads them from UserDataStorage on construction,
 * and sends the register, login, change-password and username-check requests through a new
 * AuthClient per call. Each request method gives a response handler both this account and the
 * caller's ResultCallback. The other three handlers set loggedIn and save when the top-level
 * result is 0, while the check handler changes nothing. If building the JSON body throws, the
 * callback receives -10 at once and no request is sent.
 */
package com.cyviren.carspirit.common.user;

import android.content.Context;
import android.util.Log;

import com.cyviren.carspirit.common.AuthClient;
import com.cyviren.utils.VLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccount
{
    /**
     * Package-visible so the response handlers and UserDataStorage can read and set these fields
     * directly.
     */
    String username = "";
    boolean loggedIn = false;

    protected Context context = null;
    protected UserDataStorage storage = null;

    public UserAccount(Context context) {
        this.context = context;
        storage = new UserDataStorage(this, context);
        storage.load();
    }

    public String getLoggedInUsername() {
        // Returns "" rather than the remembered name while loggedIn is false.
        return loggedIn ? username : "";
    }

    public String getUsername() {
        return username;
    }

    public void register(String username, String password, ResultCallback callback) {
        // Stored before the request, so getUsername reflects the attempt even when it fails; the
        // handler persists it only when the top-level result is 0.
        this.username = username;

        JSONObject request = new JSONObject();
        try {
            request.put("username", username);
            request.put("password", password);
            AuthClient client = new AuthClient(context);
            client.sendAuthRequest("/user_register", request, new RegisterResponseHandler(this, callback));
        } catch (JSONException e) {
            VLog.error("CarSpiritUser", Log.getStackTraceString(e));
            if (callback != null) {
                callback.onResult(-10);
            }
        }
    }

    public void login(String username, String password, ResultCallback callback) {
        this.username = username;

        JSONObject request = new JSONObject();
        try {
            request.put("username", username);
            request.put("password", password);
            AuthClient client = new AuthClient(context);
            client.sendAuthRequest("/user_login", request, new LoginResponseHandler(this, callback));
        } catch (JSONException e) {
            VLog.error("CarSpiritUser", Log.getStackTraceString(e));
            if (callback != null) {
                callback.onResult(-10);
            }
        }
    }

    public void changePassword(String username, String password, ResultCallback callback) {
        this.username = username;

        JSONObject request = new JSONObject();
        try {
            request.put("username", username);
            request.put("password", password);
            AuthClient client = new AuthClient(context);
            client.sendAuthRequest("/change_user_password", request, new ChangePasswordResponseHandler(this, callback));
        } catch (JSONException e) {
            VLog.error("CarSpiritUser", Log.getStackTraceString(e));
            if (callback != null) {
                callback.onResult(-10);
            }
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isInitialized() {
        return isLoggedIn();
    }

    public boolean isSessionValid() {
        return true;
    }

    /**
     * Leaves username untouched, so checking a number does not change the stored account.
     */
    public void checkUsername(String username, ResultCallback callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("username", username);
            AuthClient client = new AuthClient(context);
            client.sendAuthRequest("/check_username", request, new CheckUsernameResponseHandler(this, callback));
        } catch (JSONException e) {
            VLog.error("CarSpiritUser", Log.getStackTraceString(e));
            if (callback != null) {
                callback.onResult(-10);
            }
        }
    }
}

/*
 * Persists UserAccount's username and logged-in flag as one JSON object under the id
 * carspirit_user_data, reading and writing the account's fields directly through the
 * JSONStorageObject hooks.
 */
package com.cyviren.carspirit.common.user;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;

import org.json.JSONException;
import org.json.JSONObject;

class UserDataStorage extends JSONStorageObject
{
	final UserAccount userAccount;
    public UserDataStorage(UserAccount manager, Context context) {
        super(context);

		userAccount = manager;
    }

    @Override
    protected String getObjectId() {
        return "carspirit_user_data";
    }

    @Override
    protected void readObject(JSONObject envelope) throws JSONException {
		// getString and getBoolean throw when a key is missing, so a partial envelope raises
		// JSONException instead of falling back to defaults.
		userAccount.username = envelope.getString("user_name");
		userAccount.loggedIn = envelope.getBoolean("is_login");
    }

    @Override
    protected void writeObject(JSONObject envelope) throws JSONException {
        envelope.put("user_name", userAccount.username);
        envelope.put("is_login", userAccount.loggedIn);
    }
}

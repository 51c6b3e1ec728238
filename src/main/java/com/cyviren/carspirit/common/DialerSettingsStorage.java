/*
 * Persists three DialerController settings as one JSON object under the id "dialer_controller",
 * reading and writing the dialer's package-private fields directly. The constructor loads at once,
 * so stored values replace the dialer's field defaults while the dialer is still being built.
 */
package com.cyviren.carspirit.common;

import android.content.Context;

import com.cyviren.utils.JSONStorageObject;

import org.json.JSONException;
import org.json.JSONObject;

class DialerSettingsStorage extends JSONStorageObject {

    final DialerController dialer;
    
    public DialerSettingsStorage(DialerController dialer, Context context) {
        super(context);
        this.dialer = dialer;

        load();
    }

    @Override
    protected String getObjectId() {
        return "dialer_controller";
    }

    @Override
    protected void readObject(JSONObject data) {
        // Missing keys fall back to speaking contact names on, dual SIM off, and slot 0.
        dialer.speakContactNameEnabled = data.optBoolean("enable_speak_incoming_call_contact_name", true);
        dialer.dualSimEnabled = data.optBoolean("enable_dual_sim", false);
        dialer.activeSimSlot = data.optInt("activate_sim_slot", 0);
    }

    @Override
    protected void writeObject(JSONObject data) throws JSONException {
        data.put("enable_speak_incoming_call_contact_name", dialer.speakContactNameEnabled);
        data.put("enable_dual_sim", dialer.dualSimEnabled);
        data.put("activate_sim_slot", dialer.activeSimSlot);
    }

}

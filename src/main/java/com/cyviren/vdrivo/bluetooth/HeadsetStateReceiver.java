/*
 * Receives the older headset state broadcast, matched by its action string, which
 * BluetoothProfileWrapper registers for the HEADSET profile. It forwards disconnect and connect
 * events to the owner's callback, comparing states with the standard BluetoothProfile constants.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.utils.VLog;

class HeadsetStateReceiver extends BroadcastReceiver {
    final BluetoothProfileWrapper owner;

    HeadsetStateReceiver(BluetoothProfileWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("android.bluetooth.headset.action.STATE_CHANGED".equalsIgnoreCase(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // An absent state extra yields -1, so the broadcast is only logged; the previous state
            // serves only the log line.
            int state = intent.getIntExtra("android.bluetooth.headset.extra.STATE", -1);

            VLog.debug("BluetoothProfileWrapper", "Received HEADSET STATE_CHANGE, oldState:"
                    + intent.getIntExtra("android.bluetooth.headset.extra.PREVIOUS_STATE", -1)
                    + " currentState:" + state);

            // The callback is read on each broadcast, so while it is null, events are dropped.
            if (owner.callback != null) {
                if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    owner.callback.onDeviceDisconnected(device);
                } else if (state == BluetoothProfile.STATE_CONNECTED) {
                    owner.callback.onDeviceConnected(device);
                }
            }
        }
    }
}

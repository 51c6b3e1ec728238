/*
 * Listens for the platform A2DP connection-state broadcast and passes it on to the callback of its
 * owning ModernProfileWrapper. Only the final DISCONNECTED and CONNECTED states produce a
 * callback; intermediate states such as CONNECTING are only logged.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.utils.VLog;

class A2dpConnectionReceiver extends BroadcastReceiver {
    final ModernProfileWrapper owner;

    A2dpConnectionReceiver(ModernProfileWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equalsIgnoreCase(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A missing state extra yields -1, which matches neither branch below, so such a
            // broadcast is logged and then dropped.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);

            VLog.debug("BluetoothProfileWrapper", "Received A2DP STATE_CHANGE, oldState:"
                    + intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, -1)
                    + " currentState:" + state);

            // The owner's callback field is read anew on every broadcast, so a callback set later
            // takes effect without registering the receiver again.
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

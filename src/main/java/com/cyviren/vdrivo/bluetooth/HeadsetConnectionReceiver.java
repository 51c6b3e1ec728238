/*
 * Listens for the platform headset connection-state broadcast and passes final states to the
 * callback of its owning ModernProfileWrapper. Only DISCONNECTED and CONNECTED become callbacks;
 * other states are only logged.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.utils.VLog;

class HeadsetConnectionReceiver extends BroadcastReceiver {
    final ModernProfileWrapper owner;

    HeadsetConnectionReceiver(ModernProfileWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equalsIgnoreCase(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // A missing state extra gives -1 and therefore no callback; the previous state is read
            // only for the log line.
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);

            VLog.debug("BluetoothProfileWrapper", "Received HEADSET STATE_CHANGE, oldState:"
                    + intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, -1)
                    + " currentState:" + state);

            // The device extra is passed through unchecked, and getParcelableExtra returns null
            // when the broadcast lacks it.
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

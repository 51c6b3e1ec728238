/*
 * Receives the older sink-state broadcast, which it matches by its action string, and reports
 * connect and disconnect events to the callback of its owning BluetoothProfileWrapper. That
 * wrapper registers it when built for A2DP. Sink states are compared against the standard
 * BluetoothProfile connection-state constants.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.utils.VLog;

class A2dpSinkStateReceiver extends BroadcastReceiver {
    final BluetoothProfileWrapper owner;

    A2dpSinkStateReceiver(BluetoothProfileWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("android.bluetooth.a2dp.action.SINK_STATE_CHANGED".equalsIgnoreCase(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // Both sink extras default to -1 when absent. A missing state therefore triggers no
            // callback, while a missing previous state does not block the connected branch.
            int state = intent.getIntExtra("android.bluetooth.a2dp.extra.SINK_STATE", -1);
            int previousState = intent.getIntExtra("android.bluetooth.a2dp.extra.PREVIOUS_SINK_STATE", -1);
            VLog.debug("BluetoothProfileWrapper", "Received A2DP STATE_CHANGE, oldState:"
                    + previousState + " currentState:" + state);

            // With no callback set, the event is logged and lost; nothing is queued for later.
            if (owner.callback != null) {
                if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    owner.callback.onDeviceDisconnected(device);
                } else if (state == BluetoothProfile.STATE_CONNECTED
                        // a previous sink state of 4 does not count as a new connection
                        && previousState != 4) {
                    owner.callback.onDeviceConnected(device);
                }
            }
        }
    }
}

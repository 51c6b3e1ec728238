/*
 * Routes each broadcast to the owning profile manager by its action, keeping no state between
 * calls. An adapter state change passes the new state on, an ACL connect adds the device, and an
 * ACL disconnect is only logged.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyviren.utils.VLog;

/**
 * Hands adapter state changes and newly linked (ACL) devices on to the profile manager.
 */
class BluetoothStateReceiver extends BroadcastReceiver {
    final BluetoothProfileManager owner;

    BluetoothStateReceiver(BluetoothProfileManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Read before the action is known: adapter state broadcasts carry no device, so it can be
        // null, and the connect branch checks it.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // -1 is passed on when the intent lacks the state extra.
            owner.onAdapterStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1));
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action) && device != null) {
            owner.addDevice(device);
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            VLog.debug("BluetoothProfileManager", "ACL disconnected: " + device);
        }
    }
}

/*
 * Forwards A2DP profile events from a profile wrapper to the BluetoothProfileManager hooks,
 * logging each one under the manager's tag.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.cyviren.utils.VLog;

class A2dpListener implements ProfileCallback {
    final BluetoothProfileManager manager;

    A2dpListener(BluetoothProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProfileConnected() {
        VLog.debug("BluetoothProfileManager", "A2DP profile service connected");
        manager.onA2dpConnected();
    }

    /**
     * This is ignored for A2DP. The headset listener instead reports it to the manager's listener.
     * ModernProfileWrapper.connect raises it after asking a disconnected device to connect.
     */
    @Override
    public void onProfileDisconnected() {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        VLog.debug("BluetoothProfileManager", "device: " + device.getName() + " A2DP profile connected");
        manager.onA2dpDeviceConnected(device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        VLog.debug("BluetoothProfileManager", "device: " + device.getName()
                + " A2DP profile disconnected");
        manager.onA2dpDeviceDisconnected(device);
    }
}

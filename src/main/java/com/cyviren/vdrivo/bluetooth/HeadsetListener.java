/*
 * Forwards headset profile events from a profile wrapper to the BluetoothProfileManager hooks,
 * logging them under the manager's tag.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.cyviren.utils.VLog;

/**
 * Receives headset profile events and passes them to the profile manager.
 */
class HeadsetListener implements ProfileCallback {
    
    /** The manager. */
    final BluetoothProfileManager manager;

    /**
     * Instantiates a new headset listener.
     *
     * @param manager the manager
     */
    HeadsetListener(BluetoothProfileManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProfileConnected() {
        VLog.debug("BluetoothProfileManager", "Headset profile service connected");
        manager.onHeadsetConnected();
    }

    /**
     * Unlike the A2DP listener, this tells the manager's listener that the link is down.
     * ModernProfileWrapper.connect raises this after asking a disconnected or disconnecting
     * headset to connect. The listener may be null before one is set.
     */
    @Override
    public void onProfileDisconnected() {
        if (manager.listener != null) {
            manager.listener.onDisconnected();
        }
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        VLog.debug("BluetoothProfileManager", "HEADSET device: " + device.getName()
                + " connected");
        manager.onHeadsetDeviceConnected(device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        VLog.debug("BluetoothProfileManager", "HEADSET device: " + device.getName()
                + " disconnected");
        manager.onHeadsetDeviceDisconnected(device);
    }

}

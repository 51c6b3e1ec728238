package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 
 * User call the interface to process the state change when a remote device is connected  or disconnected.
 */
public interface ProfileCallback {
    
    /**
     * On profile connected.
     */
    void onProfileConnected();
    
    /**
     * On device connected.
     *
     * @param device the device
     */
    void onDeviceConnected(BluetoothDevice device);
    
    /**
     * On profile disconnected.
     */
    void onProfileDisconnected();
    
    /**
     * On device disconnected.
     *
     * @param device the device
     */
    void onDeviceDisconnected(BluetoothDevice device);
}

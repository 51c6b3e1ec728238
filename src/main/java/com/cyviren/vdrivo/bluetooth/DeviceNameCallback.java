/*
 * Receives a device name; AbstractHeadsetController holds one as nameCallback.
 */
package com.cyviren.vdrivo.bluetooth;

public interface DeviceNameCallback {

    void onName(String name);
}

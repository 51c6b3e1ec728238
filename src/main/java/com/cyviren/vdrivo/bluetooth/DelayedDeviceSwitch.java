/*
 * Runnable that addDevice posts two seconds after a device with one of the hard-coded names
 * appears. When run, it switches the headset to that device unless that device is already
 * connected.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

class DelayedDeviceSwitch implements Runnable {

    final BluetoothVtcpConnectionManager owner;

    private final BluetoothDevice device;

    DelayedDeviceSwitch(BluetoothVtcpConnectionManager owner, BluetoothDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        BluetoothDevice currentDevice = owner.getConnectedDevice();

        if (!device.equals(currentDevice)) {
            owner.switchToDevice(device);
        }
    }
}

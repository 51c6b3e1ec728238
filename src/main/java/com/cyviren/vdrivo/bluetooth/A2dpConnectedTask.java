/*
 * Runs when the A2DP profile service connects. It stores the bonded VTCP device on the shared
 * manager, then asks the manager to schedule a reconnect only if a device is already connected;
 * otherwise it only logs.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.cyviren.utils.VLog;

class A2dpConnectedTask implements Runnable {

    final BluetoothVtcpConnectionManager manager;

    A2dpConnectedTask(final BluetoothVtcpConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Obtain the local VTCP related device.
        this.manager.vtcpDevice = this.manager.findBondedVtcpDevice();

        BluetoothDevice device = this.manager.getConnectedDevice();
        if (device != null) {
            VLog.debug("BluetoothVtcpConnectionManager", "onA2dpServiceConnected, has headset connected, try to connect VTCP");
            this.manager.scheduleReconnect();
        } else {
            VLog.debug("BluetoothVtcpConnectionManager", "onA2dpServiceConnected, no headset is connected");
        }
    }

}

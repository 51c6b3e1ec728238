package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothProfile;

import com.cyviren.utils.VLog;

import java.util.TimerTask;

class HeartbeatTimeoutTask extends TimerTask {
    
    /** The device. */
    final BluetoothVtcpRemoteDevice device;

    /**
     * Instantiates a new heartbeat timeout task.
     *
     * @param device the device
     */
    HeartbeatTimeoutTask(BluetoothVtcpRemoteDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        // missedCount is incremented after it is read, so the log shows the count before this
        // timeout.
        VLog.warn("BluetoothVtcpRemoteDevice", "hearbeat time out:" + device.missedCount++);
        // Reconnects only after five or more timeouts, and only while the Bluetooth side is still up.
        // Otherwise the heartbeat timer is restarted.
        if (device.missedCount >= 5 && (device.vtcpConnection.isProfileConnected(BluetoothProfile.A2DP)
                || device.vtcpConnection.getConnectedDevice() != null)) {
            VLog.warn("BluetoothVtcpRemoteDevice", "VTCP loss connection, try to reconnect it");
            BluetoothVtcpRemoteDevice.scheduleReconnect(device);
        } else {
            device.restartHeartbeatTimer();
        }
    }
}

package com.cyviren.vdrivo.bluetooth;

import com.cyviren.utils.VLog;

import java.util.TimerTask;

/**
 * Timer task that sends one heartbeat and then starts the device's reconnect timer.
 */
class HeartbeatRequestTask extends TimerTask {
    
    /** The device. */
    final BluetoothVtcpRemoteDevice device;

    /**
     * Instantiates a new heartbeat request task.
     *
     * @param device the device
     */
    HeartbeatRequestTask(BluetoothVtcpRemoteDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        VLog.warn("BluetoothVtcpRemoteDevice", "request heartbeat");
        // The heartbeat goes out before the reconnect timer starts, so the timer counts from the
        // request.
        BluetoothVtcpRemoteDevice.sendHeartbeat(device);
        device.startReconnectTimer();
    }
}

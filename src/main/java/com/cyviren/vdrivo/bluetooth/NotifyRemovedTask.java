package com.cyviren.vdrivo.bluetooth;

/**
 * Posts a value to the device's state listener. The device's listener must be set before this
 * runs.
 */
class NotifyRemovedTask implements Runnable {
    
    /** The device. */
    final BluetoothVtcpRemoteDevice device;
    
    /** The index. */
    private final int index;

    /**
     * Instantiates a new notify removed task.
     *
     * @param device the device
     * @param index the index
     */
    NotifyRemovedTask(BluetoothVtcpRemoteDevice device, int index) {
        this.device = device;
        this.index = index;
    }

    @Override
    public void run() {
        device.listener.onDisconnected(index);
    }
}

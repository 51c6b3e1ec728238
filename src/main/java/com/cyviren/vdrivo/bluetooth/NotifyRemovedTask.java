package com.cyviren.vdrivo.bluetooth;

/**
 * Posts a removed index to the device's item listener. The device's itemListener must be set
 * before this runs.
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
        device.itemListener.onItemRemoved(index);
    }
}

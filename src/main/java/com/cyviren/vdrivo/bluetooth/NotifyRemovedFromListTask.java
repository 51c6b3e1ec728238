package com.cyviren.vdrivo.bluetooth;

/**
 * Posts a removed index to the device's RSSI listener. NotifyRemovedTask posts to the item
 * listener instead.
 */
class NotifyRemovedFromListTask implements Runnable {
    
    /** The device. */
    final BluetoothVtcpRemoteDevice device;
    
    /** The index. */
    private final int index;

    /**
     * Instantiates a new notify removed from list task.
     *
     * @param device the device
     * @param index the index
     */
    NotifyRemovedFromListTask(BluetoothVtcpRemoteDevice device, int index) {
        this.device = device;
        this.index = index;
    }

    @Override
    public void run() {
        device.rssiListener.onItemRemoved(index);
    }
}

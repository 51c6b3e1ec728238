package com.cyviren.vdrivo.bluetooth;

/**
 * Posts an added index to the device's RSSI listener, not to its item listener.
 */
class NotifyAddedTask implements Runnable {
    
    /** The device. */
    final BluetoothVtcpRemoteDevice device;
    
    /** The index. */
    private final int index;

    /**
     * Instantiates a new notify added task.
     *
     * @param device the device
     * @param index the index
     */
    NotifyAddedTask(BluetoothVtcpRemoteDevice device, int index) {
        this.device = device;
        this.index = index;
    }

    @Override
    public void run() {
        device.rssiListener.onItemAdded(index);
    }
}

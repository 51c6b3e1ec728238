/*
 * Decides which headset connection to try next. The state it keeps between runs is targetDevice
 * and retryCount, both stored on the shared manager. A pending target is either tried once more or
 * dropped. With no target left, the choice depends on whether the device passed in is a VTCP
 * device.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.cyviren.utils.VLog;

class ConnectPendingDeviceTask implements Runnable {

    final BluetoothVtcpConnectionManager manager;
    private final BluetoothDevice device;

    ConnectPendingDeviceTask(final BluetoothVtcpConnectionManager manager, final BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void run() {
        // A pending target gets one more connect() only while retryCount is 0 or less. Otherwise
        // the target is dropped and the count is reset to 0, so the selection below runs again.
        if (this.manager.targetDevice != null) {
            if (this.manager.retryCount <= 0) {
                VLog.debug("BluetoothVtcpConnectionManager", "Try to connect pending device:"
                        + this.manager.targetDevice.getName());
                this.manager.headsetWrapper.connect(this.manager.targetDevice);
                manager.retryCount++;
            } else {
                this.manager.targetDevice = null;
                this.manager.retryCount = 0;
            }
        }
        if (this.manager.targetDevice == null && this.manager.retryCount <= 0) {
            BluetoothDevice nextDevice = this.manager.getPreferredDevice();
            // If the device this task was built with is a VTCP device, the manager's preferred
            // device is connected. If it is not, the bonded VTCP device is connected, but only
            // when one exists and A2DP is already connected.
            if (BluetoothVtcpRemoteDevice.isVtcpDevice(this.device) && nextDevice != null) {
                VLog.debug("BluetoothVtcpConnectionManager", "Try to connect to device:" + nextDevice.getName());
                this.manager.targetDevice = nextDevice;
                this.manager.headsetWrapper.connect(nextDevice);
                manager.retryCount = 1;
            } else if (this.manager.vtcpDevice != null && !BluetoothVtcpRemoteDevice.isVtcpDevice(this.device)
                    && this.manager.isProfileConnected(BluetoothProfile.A2DP)) {
                this.manager.targetDevice = this.manager.vtcpDevice;
                this.manager.headsetWrapper.connect(this.manager.vtcpDevice);
            }
            // This runs after whichever branch was taken. The VTCP branch ends with retryCount at
            // 2, the A2DP branch at 1, and no connect also at 1. So a later run that finds the
            // target still set takes the drop branch above.
            manager.retryCount++;
        }
    }

}

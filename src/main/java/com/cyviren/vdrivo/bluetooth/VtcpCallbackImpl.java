/*
 * Session listener that turns VtcpSession results into VtcpEvent values on the manager's command
 * queue, so the handling runs on the command thread rather than on the caller's thread.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothProfile;

import com.cyviren.utils.VLog;

class VtcpCallbackImpl implements SessionListener {
    final BluetoothVtcpConnectionManager owner;

    VtcpCallbackImpl(BluetoothVtcpConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() {
        VLog.debug("BluetoothVtcpConnectionManager", "VTCP connected");
        owner.enqueueCommand(VtcpEvent.VTCP_CONNECTED);
    }

    @Override
    public void onConnectResult(boolean failed) {
        VLog.debug("BluetoothVtcpConnectionManager", "VTCP disconnected, A2DP state:"
                + owner.isProfileConnected(BluetoothProfile.A2DP));
        // A true value leads to a delayed retry through VTCP_CONNECT_FAILED; a false value is
        // handled as a plain disconnect.
        if (failed) {
            owner.enqueueCommand(VtcpEvent.VTCP_CONNECT_FAILED);
        } else {
            owner.enqueueCommand(VtcpEvent.VTCP_DISCONNECTED);
        }
    }
}

/*
 * Retry posted by CommandLoop after a failed session connect; it enqueues CONNECT_VTCP again only
 * while A2DP to vtcpDevice is connected.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothProfile;

class DelayedVtcpConnect implements Runnable {
    final CommandLoop loop;

    DelayedVtcpConnect(CommandLoop loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        if (loop.owner.isProfileConnected(BluetoothProfile.A2DP)) {
            loop.owner.enqueueCommand(VtcpEvent.CONNECT_VTCP);
        }
    }
}

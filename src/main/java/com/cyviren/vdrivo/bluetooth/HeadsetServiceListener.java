/*
 * Service listener that BluetoothProfileWrapper hands to the Gingerbread headset proxy. When the
 * headset service binds, it tells the owner's callback that the profile is usable; a service
 * disconnect is ignored.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothHeadsetGingerbread;

class HeadsetServiceListener implements BluetoothHeadsetGingerbread.ServiceListener {
    final BluetoothProfileWrapper owner;

    HeadsetServiceListener(BluetoothProfileWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected() {
        if (owner.callback != null) {
            owner.callback.onProfileConnected();
        }
    }

    @Override
    public void onServiceDisconnected() {
    }
}

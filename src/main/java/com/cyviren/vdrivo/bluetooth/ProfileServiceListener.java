/*
 * Receives the profile proxy that ModernProfileWrapper.setCallback requests and stores it in the
 * wrapper, ignoring events for other profiles.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothProfile;

class ProfileServiceListener implements BluetoothProfile.ServiceListener {
    final ModernProfileWrapper wrapper;

    ProfileServiceListener(ModernProfileWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (wrapper.profile == profile) {
            // The proxy is stored before the callback runs, so code reacting to onProfileConnected
            // can already query the wrapper.
            wrapper.proxy = proxy;
            if (wrapper.callback != null) {
                wrapper.callback.onProfileConnected();
            }
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        if (wrapper.profile == profile) {
            wrapper.proxy = null;
        }
    }
}

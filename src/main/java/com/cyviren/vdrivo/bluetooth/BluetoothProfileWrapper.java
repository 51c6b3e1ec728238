/*
 * Adapts the Gingerbread-era headset and A2DP proxies to the ProfileWrapper interface for one
 * profile chosen at construction. The constructor creates the matching proxy and registers the
 * matching legacy state receiver. Those receivers and the headset service listener report back
 * through the callback field inherited from ProfileWrapper. connect and disconnect first query the
 * device's current state for the profile and act only in the states listed in their switch.
 * release closes the headset proxy and unregisters the receiver that construction registered.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothA2dpGingerbread;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadsetGingerbread;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.cyviren.utils.VLog;

/**
 * Wraps the Gingerbread headset and A2DP profile APIs.
 */
public class BluetoothProfileWrapper extends ProfileWrapper {
    private BluetoothHeadsetGingerbread headsetProfile = null;
    private BluetoothA2dpGingerbread a2dpProfile = null;

    /**
     * Passed to the headset proxy, which reports to it when the headset service binds; its
     * onServiceConnected then calls onProfileConnected on the callback.
     */
    private BluetoothHeadsetGingerbread.ServiceListener serviceListener = new HeadsetServiceListener(this);

    private BroadcastReceiver a2dpReceiver = new A2dpSinkStateReceiver(this);

    private BroadcastReceiver headsetReceiver = new HeadsetStateReceiver(this);

    public BluetoothProfileWrapper(Context context, int profile) {
        super(context, profile);

        IntentFilter filter = new IntentFilter();
        // Only one proxy is created and the other stays null, so every later method must branch on
        // the same profile value to pick the live proxy.
        if (this.profile == BluetoothProfile.HEADSET) {
            headsetProfile = new BluetoothHeadsetGingerbread(context, serviceListener);
            filter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
            this.context.registerReceiver(headsetReceiver, filter);
        } else if (this.profile == BluetoothProfile.A2DP) {
            a2dpProfile = new BluetoothA2dpGingerbread(context);
            filter.addAction("android.bluetooth.a2dp.action.SINK_STATE_CHANGED");
            this.context.registerReceiver(a2dpReceiver, filter);
        }
    }

    @Override
    public void setCallback(ProfileCallback callback) {
        super.setCallback(callback);
        // Reports onProfileConnected at once whenever the adapter is enabled, regardless of
        // whether the headset service has bound yet; a null callback is stored without any
        // notification.
        if (callback != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            callback.onProfileConnected();
        }
    }

    @Override
    public void release() {
        super.release();
        // The headset branch closes its proxy before unregistering its receiver; every other
        // profile value takes the A2DP branch.
        if (profile == BluetoothProfile.HEADSET) {
            headsetProfile.close();
            context.unregisterReceiver(headsetReceiver);
        } else {
            context.unregisterReceiver(a2dpReceiver);
        }
    }

    @Override
    public void connect(BluetoothDevice device) {
        VLog.debug("BluetoothProfileWrapper", "Connect to profile:" + profile);
        if (device != null) {
            // 0 equals STATE_DISCONNECTED, but the proxy query below always replaces it before the
            // switch reads it.
            int state = 0;
            if (profile == BluetoothProfile.HEADSET) {
                state = headsetProfile.getState(device);
            } else {
                state = a2dpProfile.getSinkState(device);
            }
            VLog.debug("BluetoothProfileWrapper", "Bluetooth state :" + state +
                    " try connect device :" + device.getName());
            /*
             * Only connect when the device is disconnected or disconnecting.
             */
            switch (state) {
                case BluetoothProfile.STATE_DISCONNECTED:
                case BluetoothProfile.STATE_DISCONNECTING:
                    VLog.debug("BluetoothProfileWrapper", "connect " + device.getName() + " profile: " + profile);
                    if (profile == BluetoothProfile.HEADSET) {
                        headsetProfile.connectHeadsetInternal(device);
                    } else {
                        a2dpProfile.connectSink(device);
                    }
                    // The callback hears onProfileDisconnected right after the connect request is
                    // issued. When the device was already connecting or connected, no request and
                    // no callback happen.
                    if (callback != null) {
                        callback.onProfileDisconnected();
                    }
                    break;
                default:
            }
        }
    }

    @Override
    public void disconnect(BluetoothDevice device) {
        VLog.debug("BluetoothProfileWrapper", "disonnect from profile:" + profile);
        if (device != null) {
            int state = 0;
            if (profile == BluetoothProfile.HEADSET) {
                state = headsetProfile.getState(device);
            } else {
                state = a2dpProfile.getSinkState(device);
            }
            VLog.debug("BluetoothProfileWrapper", "Bluetooth state: " + state
                    + " try disconnect device :" + device.getName());
            /*
             * Only disconnect when the device is connecting or connected.
             */
            switch (state) {
                // From DISCONNECTED or DISCONNECTING the request is skipped, so repeated calls do
                // not send duplicate disconnect requests.
                case BluetoothProfile.STATE_CONNECTING:
                case BluetoothProfile.STATE_CONNECTED:
                    VLog.debug("BluetoothProfileWrapper", "disconnect " + device.getName());
                    if (profile == BluetoothProfile.HEADSET) {
                        headsetProfile.disconnectHeadsetInternal(device);
                    } else {
                        a2dpProfile.disconnectSink(device);
                    }
                    break;
                default:
            }
        }
    }

    @Override
    public boolean isConnected(BluetoothDevice device) {
        boolean result = false;
        // A null device, or a profile other than HEADSET or A2DP, reports false without calling
        // any proxy.
        if (device != null) {
            if (profile == BluetoothProfile.HEADSET) {
                result = headsetProfile.isConnected(device);
            } else if (profile == BluetoothProfile.A2DP) {
                result = a2dpProfile.isSinkConnected(device);
            }
        }
        return result;
    }
}

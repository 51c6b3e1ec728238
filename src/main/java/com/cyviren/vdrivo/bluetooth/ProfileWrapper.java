package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * the base abstract class for Bluetooth profile wrapper,  which will act as the proxy of various of the profiles and connect or
 * disconnect to any remote bluetooth device for Bluetooth profile like HEADSET, A2DP..., and receive any Bluetooth connection status change. Bluetooth profile abstraction of a BluetoothAdapter
 *
 */
public abstract class ProfileWrapper {
    
    /** The context. */
    protected Context context = null;
    
    /** The profile. */
    protected int profile = 0;
    
    /** The callback. */
    protected ProfileCallback callback = null;

    /**
     * Create a Bluetooth profile wrapper by specified profile type.
     *
     * @param context the context
     * @param profile the profile
     */
    public ProfileWrapper(Context context, int profile) {
        this.context = context;
        // Holds a BluetoothProfile constant such as HEADSET or A2DP. Subclasses choose their
        // receivers and proxy by this value.
        this.profile = profile;
    }

    /**
     * Release this profile and its action should be reset.
     */
    public void release() {
    }

    /**
     * Set working callback.
     *
     * @param callback the new callback
     */
    public void setCallback(ProfileCallback callback) {
        // Subclasses override this to begin profile setup. ModernProfileWrapper requests its proxy
        // here.
        this.callback = callback;
    }

    /**
     * true means the given device is connected through the Bluetooth profile.
     *
     * @param device the device
     * @return true, if is connected
     */
    public abstract boolean isConnected(BluetoothDevice device);

    /**
     * Connect to a remote device.
     *
     * @param device the remote BluetoothDevice
     */
    public abstract void connect(BluetoothDevice device);

    /**
     * Disconnect to a remote device.
     *
     * @param device the remote BluetoothDevice
     */
    public abstract void disconnect(BluetoothDevice device);
}

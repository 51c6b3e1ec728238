/*
 * Base for headset remote devices. It holds optional name and state callbacks, declares lifecycle
 * hooks for subclasses, and decides whether a Bluetooth device is one of the supported units.
 * Construction loads the address saved under vtcp_device_address, which isVtcpDevice uses when a
 * device reports no name.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyviren.vdrivo.remote.AbstractRemoteDevice;

public abstract class AbstractHeadsetController extends AbstractRemoteDevice {

    protected DeviceNameCallback nameCallback = null;

    protected StateCallback listener = null;

    /**
     * Static and shared by all instances, and each construction overwrites it, so an address saved
     * afterwards is not seen until another controller is built.
     */
    private static String preferredAddress = "";

    public AbstractHeadsetController(Context context) {
        super(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        preferredAddress = preferences.getString("vtcp_device_address", "");
    }

    public void setNameCallback(DeviceNameCallback nameCallback) {
        this.nameCallback = nameCallback;
    }

    public void setListener(StateCallback listener) {
        this.listener = listener;
    }

    public abstract void onConnect();

    public abstract void onDisconnect();

    public static boolean isVtcpDevice(BluetoothDevice device) {
        boolean result = false;

        if (device != null) {

            String name = device.getName();
            // The name test runs whenever a name is present or the address is null. For example, a
            // device with a null name whose address equals the saved one matches only through the
            // else branch.
            if ((name != null && !name.isEmpty()) || device.getAddress() == null) {
                String deviceName = device.getName();
                result = deviceName != null && (deviceName.equalsIgnoreCase("VIS1001")
                        || deviceName.equalsIgnoreCase("xiaov01"));
            } else {
                String address = device.getAddress();
                result = preferredAddress.equalsIgnoreCase(address);
            }
        }

        return result;
    }

    public abstract void onReset();

    public abstract void onStateChanged(int state);

    /**
     * Locks a device that failed verification: keys stop and the link is dropped.
     */
    public void lock() {
        setKeyListener(null);
        destroy();
    }
}

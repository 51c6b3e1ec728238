package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.cyviren.utils.VLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The Class BluetoothProfileManager.
 *
 * Bluetooth profile manager
 */
public class BluetoothProfileManager {
    
    /** The context. */
    protected Context context = null;
    
    /** The headset wrapper. */
    protected ProfileWrapper headsetWrapper = null;
    
    /** The a2dp wrapper. */
    protected ProfileWrapper a2dpWrapper = null;
    
    /** The bluetooth devices. */
    protected List<BluetoothDevice> devices = null;
    
    /** The bluetooth manager listener. */
    protected ManagerListener listener = null;
    
    /** The holder. */
    protected ReceiverHolder callback = null;

    /** The state receiver for bluetooth adapter state. */
    private BroadcastReceiver stateReceiver = new BluetoothStateReceiver(this);
    
    /** The headset callback. */
    private ProfileCallback headsetCallback = new HeadsetListener(this);
    
    /** The a2dp callback. */
    private ProfileCallback a2dpCallback = new A2dpListener(this);

    /**
     * A constructor.
     *
     * @param context the context
     */
    public BluetoothProfileManager(Context context) {
        this.context = context;
        // Bonded devices are loaded at construction, with VTCP devices first.
        devices = loadBondedDevices();
        // Below API 11 the older wrapper is used, because getProfileProxy and BluetoothProfile are
        // only available from API 11.
        if (Build.VERSION.SDK_INT < 11) {
            headsetWrapper = new BluetoothProfileWrapper(context,
                    BluetoothProfile.HEADSET);
        } else {
            headsetWrapper = new ModernProfileWrapper(context,
                    BluetoothProfile.HEADSET);
        }
        if (Build.VERSION.SDK_INT < 11) {
            a2dpWrapper = new BluetoothProfileWrapper(context,
                    BluetoothProfile.A2DP);
        } else {
            a2dpWrapper = new ModernProfileWrapper(context,
                    BluetoothProfile.A2DP);
        }
    }

    /**
     * Start Bluetooth profile controller .
     */
    public void start() {
        // On ModernProfileWrapper, setting a callback also requests the profile proxy if the
        // adapter is on.
        headsetWrapper.setCallback(headsetCallback);
        a2dpWrapper.setCallback(a2dpCallback);
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is registered only here. stop unregisters it, so stop must be preceded by
        // start.
        context.registerReceiver(stateReceiver, intent);
    }

    /**
     * Stop Bluetooth profile controller.
     */
    public void stop() {
        headsetWrapper.release();
        a2dpWrapper.release();
        // devices is null after stop. getConnectedDevice reloads it, but addDevice and
        // onAdapterStateChanged need it to be non-null.
        if (devices != null) {
            devices.clear();
            devices = null;
        }
        context.unregisterReceiver(stateReceiver);
        if (callback != null) {
            callback.unregister();
            callback = null;
        }
    }

    /**
     * Load bonded devices.
     *
     * @return the list
     */
    public List<BluetoothDevice> loadBondedDevices() {
        List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            Set<BluetoothDevice> deviceSet = adapter.getBondedDevices();
            if (deviceSet != null) {
                for (BluetoothDevice d : deviceSet) {
                    // VTCP devices are inserted at the front, so getConnectedDevice checks them
                    // first. They end up in reverse order among themselves. For example, bonded A,
                    // V1, B, V2, where V1 and V2 are VTCP devices, becomes V2, V1, A, B.
                    if (BluetoothVtcpRemoteDevice.isVtcpDevice(d)) {
                        devices.add(0, d);
                    } else {
                        devices.add(d);
                    }
                }
            }
        }
        return devices;
    }

    /**
     * Adds the device.
     *
     * @param device the device
     */
    protected void addDevice(BluetoothDevice device) {
        // Duplicates are skipped using equals, which for BluetoothDevice compares hardware
        // addresses.
        if (!devices.contains(device)) {
            devices.add(device);
        }
    }

    /**
     * On Bluetooth adapter state changed.
     *
     * @param state the state
     */
    protected void onAdapterStateChanged(int state) {
        // Off and turning off both empty the list. It is refilled only when the state is STATE_ON.
        if (state == BluetoothAdapter.STATE_OFF) {
            VLog.debug("BluetoothProfileManager", "Bluetooth is off");
            devices.clear();
        } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
            VLog.debug("BluetoothProfileManager", "Bluetooth is truning off");
            devices.clear();
        } else if (state == BluetoothAdapter.STATE_ON) {
            VLog.debug("BluetoothProfileManager", "Bluetooth is on");
            // Turning on reloads the bonds and sets the callbacks again, which requests the
            // proxies now that the adapter is on.
            devices = loadBondedDevices();
            headsetWrapper.setCallback(headsetCallback);
            a2dpWrapper.setCallback(a2dpCallback);
        }
    }

    /**
     * Gets the connected device.
     *
     * @return the connected device
     */
    public BluetoothDevice getConnectedDevice() {
        // Returns the first device, in list order, whose headset profile is connected, so VTCP
        // devices win. Returns null when none is connected or no proxy is held yet.
        if (devices == null) {
            devices = loadBondedDevices();
        }
        if (devices != null) {
            for (BluetoothDevice d : devices) {
                if (headsetWrapper.isConnected(d)) {
                    return d;
                }
            }
        }
        return null;
    }

    /**
     * On headset connected.
     */
    protected void onHeadsetConnected() {
    }

    /**
     * On headset device connected.
     *
     * @param d the d
     */
    protected void onHeadsetDeviceConnected(BluetoothDevice d) {
    }

    /**
     * On headset device disconnected.
     *
     * @param d the d
     */
    protected void onHeadsetDeviceDisconnected(BluetoothDevice d) {
    }

    /**
     * On a2dp connected.
     */
    protected void onA2dpConnected() {
    }

    /**
     * On a2dp device connected.
     *
     * @param d the d
     */
    protected void onA2dpDeviceConnected(BluetoothDevice d) {
    }

    /**
     * On a2dp device disconnected.
     *
     * @param d the d
     */
    protected void onA2dpDeviceDisconnected(BluetoothDevice d) {
    }

    /**
     * find remote device by its name, ignoring case.
     *
     * @param name the name
     * @return the bluetooth device
     */
    public BluetoothDevice findDeviceByName(String name) {
        // Returns the first match in list order. A null name never matches, and devices without a
        // name are skipped.
        if (devices != null) {
            for (BluetoothDevice d : devices) {
                if (d != null && d.getName() != null) {
                    if (d.getName().equalsIgnoreCase(name)) {
                        return d;
                    }
                }
            }
        }
        return null;
    }

    /**
     * get profile wrapper by specified type.
     *
     * @param type the type
     * @return the wrapper
     */
    public ProfileWrapper getWrapper(int type) {
        ProfileWrapper wrapper = null;
        // Only HEADSET and A2DP have wrappers; any other type gives null.
        switch (type) {
        case BluetoothProfile.HEADSET:
            wrapper = headsetWrapper;
            break;
        case BluetoothProfile.A2DP:
            wrapper = a2dpWrapper;
            break;
        default:
            break;
        }
        return wrapper;
    }
}

/*
 * Coordinates the headset and A2DP profiles of a BluetoothProfileManager around one bonded device
 * that passes the VTCP check, and drives a VtcpSession on top of them. Requests become VtcpEvent
 * values on commandQueue, which a dedicated thread running CommandLoop drains. Profile callbacks
 * post delayed runnables on the main looper; these re-enter this class or enqueue further events.
 * The package-visible fields are read and changed by those helper classes, both from the command
 * thread and from the main thread. stop ends the command thread by setting exiting and enqueueing
 * EXIT.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.remote.RemoteStateListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BluetoothVtcpConnectionManager extends BluetoothProfileManager {
    /**
     * The bonded device that passed the VTCP check. It is looked up at construction and whenever
     * the adapter turns on, replaced when such a device is added, and cleared by stop.
     */
    BluetoothDevice vtcpDevice = null;

    VtcpSession vtcpConnector = null;

    /**
     * Set by the command loop after handling VTCP_CONNECTED, so later VTCP_CONNECTED events skip
     * saving the address and notifying vtcpListener. It is cleared by resetState, stopVtcp and a
     * failed connect.
     */
    boolean switching = false;

    /**
     * Checked by CommandLoop before each take; once it is true the loop ends after the event it is
     * handling.
     */
    boolean exiting = false;

    BlockingQueue<VtcpEvent> commandQueue = new LinkedBlockingQueue<VtcpEvent>();

    private A2dpDeviceListener connectionCallback = null;

    Thread commandThread = null;

    int retryCount = 0;

    /**
     * Device that a headset switch is heading for; it is cleared as soon as any headset device
     * connects.
     */
    BluetoothDevice targetDevice = null;

    RemoteStateListener vtcpListener = null;

    /**
     * True after any A2DP device connects, and false after one disconnects or the adapter reaches
     * STATE_OFF.
     */
    private boolean vtcpConnected = false;

    /**
     * The last headset device that connected, or the one current when switchHeadsetDevice first
     * ran. onHeadsetDeviceConnected compares against it to decide whether A2DP listeners are told.
     */
    private BluetoothDevice pendingDevice = null;

    SessionListener vtcpCallback = new VtcpCallbackImpl(this);

    public BluetoothVtcpConnectionManager(Context context, VtcpSession connector) {
        super(context);
        vtcpConnector = connector;

        // The loop blocks in take on commandQueue, so the thread stays idle until the first event
        // is enqueued.
        commandThread = new Thread(new CommandLoop(this));
        commandThread.start();

        vtcpDevice = findBondedVtcpDevice();
        this.start();
    }

    @Override
    public void stop() {
        // Order matters: resetState disconnects the session and notifies vtcpListener, exiting
        // stops the loop after its current event, the queue is cleared so stale events are
        // dropped, and EXIT wakes the thread if it is blocked in take.
        resetState();

        exiting = true;

        synchronized (commandQueue) {
            commandQueue.clear();
        }

        enqueueCommand(VtcpEvent.EXIT);
        vtcpDevice = null;
        super.stop();
    }

    public boolean isProfileConnected(int profile) {
        // Always asks about vtcpDevice; the result stays false when no wrapper exists for the
        // profile.
        ProfileWrapper wrapper = this.getWrapper(profile);
        boolean result = false;
        if (wrapper != null) {
            result = wrapper.isConnected(vtcpDevice);
        }
        return result;
    }

    /**
     * Schedules a reconnect when A2DP or a headset device is connected.
     */
    public boolean connectAny() {
        boolean result = false;
        // Either condition suffices: an A2DP link to vtcpDevice, or any connected headset device.
        // The reconnect runs one second later on the main looper.
        if (isProfileConnected(BluetoothProfile.A2DP) || this.getConnectedDevice() != null) {
            scheduleReconnect();
            result = true;
        }
        return result;
    }

    public void disconnectHeadset() {
        enqueueCommand(VtcpEvent.DISCONNECT);
    }

    public void connectA2dp() {
        enqueueCommand(VtcpEvent.CONNECT_A2DP);
    }

    /**
     * Reset the controller's states.
     */
    final void resetState() {
        // Runs from stop on the caller's thread and from the DISCONNECT event on the command
        // thread.
        switching = false;

        if (vtcpConnector != null) {
            vtcpConnector.disconnect();
        }

        stopVtcp();
    }

    public void setVtcpListener(RemoteStateListener vtcpListener) {
        this.vtcpListener = vtcpListener;
    }

    public boolean switchToPreferredDevice() {
        VLog.debug("BluetoothVtcpConnectionManager", "switchHeadsetToPreferredHeadsetDevice");
        boolean result = false;
        // Returns false without acting when getPreferredDevice finds no device for the saved name.
        targetDevice = getPreferredDevice();
        if (targetDevice != null) {
            BluetoothDevice device = this.getConnectedDevice();
            if (device == null) {
                headsetWrapper.connect(targetDevice);
            } else {
                // A different device only gets the current one disconnected here. targetDevice
                // stays set, and the disconnect handling posts ConnectPendingDeviceTask one second
                // later.
                if (!targetDevice.equals(device)) {
                    headsetWrapper.disconnect(device);
                } else {
                    if (listener != null) {
                        listener.onHeadsetSwitched();
                    }
                }
            }
            result = true;
        }
        return result;
    }

    public boolean switchToDevice(BluetoothDevice device) {
        // device must be non-null, since its name is logged and it is compared below; the method
        // always returns true.
        VLog.debug("BluetoothVtcpConnectionManager", "switchHeadsetToDevice: " + device.getName());
        targetDevice = device;
        BluetoothDevice connectedDevice = this.getConnectedDevice();
        if (connectedDevice == null) {
            headsetWrapper.connect(targetDevice);
        } else {
            if (!targetDevice.equals(connectedDevice)) {
                VLog.debug("BluetoothVtcpConnectionManager", "Disconnect current headset: "
                        + connectedDevice.getName());
                headsetWrapper.disconnect(connectedDevice);
            } else {
                if (listener != null) {
                    listener.onHeadsetSwitched();
                }
            }
        }
        return true;
    }

    public void setConnectionCallback(A2dpDeviceListener connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    /**
     * Acts only when no preferred VTCP device exists. It targets vtcpDevice, or the preferred
     * device when VTCP is already current; nothing is connected or disconnected when vtcpDevice is
     * null.
     */
    public void switchHeadsetDevice() {
        VLog.debug("BluetoothVtcpConnectionManager", "switchHeadsetDevice");
        BluetoothDevice device = getPreferredDevice();

        if (device == null || !BluetoothVtcpRemoteDevice.isVtcpDevice(device)) {
            BluetoothDevice currentDevice = this.getConnectedDevice();
            // Filled only when empty, so repeated switches keep the first headset that was
            // connected.
            if (pendingDevice == null) {
                pendingDevice = currentDevice;
            }
            targetDevice = vtcpDevice;

            if (vtcpDevice != null && vtcpDevice.equals(currentDevice)) {
                targetDevice = getPreferredDevice();
            }
            if (targetDevice != null) {
                if (currentDevice == null) {
                    headsetWrapper.connect(targetDevice);
                } else {
                    // A connected headset is only disconnected here; reaching targetDevice is left
                    // to the disconnect path.
                    headsetWrapper.disconnect(currentDevice);
                }
            }
        }
    }

    public void savePreferredHeadset(String name) {
        // The stored value is the found device's own name, not the argument. A name with no
        // matching device saves nothing, and commit writes synchronously.
        BluetoothDevice device = findDeviceByName(name);

        if (device != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("preferred_headset_device", device.getName());
            editor.commit();
        }
    }

    public String getPreferredHeadsetName() {
        // Falls back to the hard-coded default name when no preferred device is found.
        String result = "xiaov01";
        BluetoothDevice device = getPreferredDevice();

        if (device != null) {
            result = device.getName();
        }
        return result;
    }

    final BluetoothDevice getPreferredDevice() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String savedName = prefs.getString("preferred_headset_device", "");
        return findDeviceByName(savedName);
    }

    /**
     * Find the bonded Bluetooth device which is VTCP.
     */
    public BluetoothDevice findBondedVtcpDevice() {
        BluetoothDevice result = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Returns the first bonded device that passes the VTCP check, in the order the
            // adapter's set yields them. It returns null when there is no adapter or no match.
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                if (BluetoothVtcpRemoteDevice.isVtcpDevice(device)) {
                    result = device;
                    break;
                }
            }
        }
        return result;
    }

    void enqueueCommand(VtcpEvent event) {
        // add on an unbounded LinkedBlockingQueue never blocks, so receivers and main-thread
        // callbacks can call this directly.
        commandQueue.add(event);
    }

    final void stopVtcp() {
        switching = false;
        if (vtcpListener != null) {
            vtcpListener.onDisconnected();
        }
    }

    private static boolean isVtcpName(BluetoothDevice device) {
        // Matches only the two hard-coded names, ignoring case; a null device or a null name
        // fails.
        return device != null && device.getName() != null
                && (device.getName().equalsIgnoreCase("VIS1001") || device.getName().equalsIgnoreCase("xiaov01"));
    }

    @Override
    protected final void addDevice(BluetoothDevice device) {
        super.addDevice(device);

        // A device passing the VTCP check becomes vtcpDevice. A device that only carries one of
        // the names is switched to two seconds later instead.
        if (BluetoothVtcpRemoteDevice.isVtcpDevice(device)) {
            vtcpDevice = device;

            BluetoothDevice currentDevice = getConnectedDevice();

            // preferred re-reads the same connected device. A reconnect is scheduled only when a
            // headset other than vtcpDevice is connected.
            if (currentDevice != null && !device.equals(currentDevice)) {
                BluetoothDevice preferred = this.getConnectedDevice();
                if (preferred != null && vtcpDevice != null) {
                    if (!preferred.equals(vtcpDevice)) {
                        scheduleReconnect();
                    }
                }
            }
        } else if (isVtcpName(device)) {
            // The Handler is bound to the main looper, so the delayed switch runs on the main
            // thread whichever thread called addDevice.
            Handler handler = new Handler(context.getMainLooper());
            // Wait a moment before switching device to VTCP
            handler.postDelayed(new DelayedDeviceSwitch(this, device), 2000);
        }
    }

    @Override
    protected final void onAdapterStateChanged(int state) {
        super.onAdapterStateChanged(state);

        // Both TURNING_OFF and OFF enqueue DISCONNECT, so resetState can run twice during one
        // shutdown; only OFF clears vtcpConnected.
        if (state == BluetoothAdapter.STATE_OFF) {
            VLog.debug("BluetoothVtcpConnectionManager", "Bluetooth is off");
            enqueueCommand(VtcpEvent.DISCONNECT);
            vtcpConnected = false;
        } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
            VLog.debug("BluetoothVtcpConnectionManager", "Bluetooth is truning off");
            enqueueCommand(VtcpEvent.DISCONNECT);
        } else if (state == BluetoothAdapter.STATE_ON) {
            VLog.debug("BluetoothVtcpConnectionManager", "Bluetooth is on");

            // vtcpDevice is looked up again from the bonded list each time the adapter comes on.
            vtcpDevice = findBondedVtcpDevice();
        }
    }

    @Override
    protected final void onHeadsetConnected() {
        super.onHeadsetConnected();
        BluetoothDevice device = this.getConnectedDevice();

        if (device != null) {
            retryCount = 0;
            // A connected headset without one of the hard-coded names is replaced by the preferred
            // device whenever one is saved.
            if (!isVtcpName(device) && getPreferredDevice() != null) {
                switchToPreferredDevice();
            }
        }
    }

    @Override
    protected final void onHeadsetDeviceConnected(BluetoothDevice device) {
        super.onHeadsetDeviceConnected(device);

        retryCount = 0;

        // A2DP listeners hear of the new headset only when vtcpDevice has A2DP and a callback is
        // set. They are not told when a VTCP device connects with no target, with no pending
        // device, or as the pending device itself.
        boolean refreshA2dp = isProfileConnected(BluetoothProfile.A2DP) && connectionCallback != null;

        if (refreshA2dp) {
            if (BluetoothVtcpRemoteDevice.isVtcpDevice(device) && (targetDevice == null
                    || pendingDevice == null || device.equals(pendingDevice))) {
                refreshA2dp = false;
            }
        }

        if (refreshA2dp) {
            connectionCallback.onDeviceConnected(device);
        }
        // The switch counts as finished, with the device recorded and targetDevice cleared, before
        // listeners are told.
        pendingDevice = device;
        targetDevice = null;

        if (listener != null) {
            listener.onHeadsetSwitched();
        }

        if (BluetoothVtcpRemoteDevice.isVtcpDevice(device)) {
            scheduleReconnect();
        }
    }

    @Override
    protected final void onHeadsetDeviceDisconnected(BluetoothDevice device) {
        super.onHeadsetDeviceDisconnected(device);
        Handler handler = new Handler(context.getMainLooper());
        // ConnectPendingDeviceTask runs one second later with the device that dropped.
        handler.postDelayed(new ConnectPendingDeviceTask(this, device), 1000);
    }

    @Override
    protected final void onA2dpConnected() {
        super.onA2dpConnected();
        Handler handler = new Handler(context.getMainLooper());
        // A2dpConnectedTask runs two seconds after the A2DP profile connects.
        handler.postDelayed(new A2dpConnectedTask(this), 2000);
    }

    final void scheduleReconnect() {
        Handler handler = new Handler(context.getMainLooper());
        // Each call posts a new runnable, so several calls within one second lead to several
        // VtcpConnectRunnable runs.
        handler.postDelayed(new VtcpConnectRunnable(this), 1000);
    }

    @Override
    protected final void onA2dpDeviceConnected(BluetoothDevice device) {
        super.onA2dpDeviceConnected(device);
        // Set for any A2DP device, not only one passing the VTCP check.
        vtcpConnected = true;

        if (BluetoothVtcpRemoteDevice.isVtcpDevice(device)) {
            scheduleReconnect();
        }
    }

    @Override
    protected final void onA2dpDeviceDisconnected(BluetoothDevice device) {
        super.onA2dpDeviceDisconnected(device);
        vtcpConnected = false;
        if (BluetoothVtcpRemoteDevice.isVtcpDevice(device)) {
            Handler handler = new Handler(context.getMainLooper());
            // A2dpCheckRunnable is posted only for a device passing the VTCP check, and runs one
            // second later.
            handler.postDelayed(new A2dpCheckRunnable(this, device), 1000);
        }
    }

    public boolean isVtcpConnected() {
        return vtcpConnected;
    }

    public void setVtcpConnected(boolean vtcpConnected) {
        this.vtcpConnected = vtcpConnected;
    }
}

/*
 * Drains the manager's commandQueue on its own thread, one VtcpEvent at a time, and turns each
 * into profile, session or listener calls. It blocks in take until an event arrives and checks
 * owner.exiting between events, so EXIT or stop ends it after the current event. On the way out it
 * clears owner.commandThread.
 */
package com.cyviren.vdrivo.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cyviren.utils.VLog;

class CommandLoop implements Runnable {

    final BluetoothVtcpConnectionManager owner;

    CommandLoop(BluetoothVtcpConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        VtcpEvent command = null;
        while (!owner.exiting) {
            try {
                command = owner.commandQueue.take();
                switch (command) {
                    case VTCP_CONNECTED:
                        // Only the first VTCP_CONNECTED after switching was cleared saves the
                        // device address, which isVtcpDevice later uses for nameless devices, and
                        // notifies vtcpListener. switching is set in either case.
                        if (!owner.switching) {
                            if (owner.vtcpDevice != null && owner.vtcpDevice.getAddress() != null) {
                                VLog.debug("BluetoothVtcpConnectionManager","vtcp device: "
                                        + owner.vtcpDevice.getAddress());
                                SharedPreferences prefs =
                                        PreferenceManager.getDefaultSharedPreferences(owner.context);
                                SharedPreferences.Editor edit = prefs.edit();
                                edit.putString("vtcp_device_address",
                                        owner.vtcpDevice.getAddress());
                                edit.commit();
                            }

                            if (owner.vtcpListener != null) {
                                owner.vtcpListener.onConnected();
                            }
                        }
                        owner.switching = true;
                        break;
                    case CONNECT_HEADSET:
                        if (!owner.isProfileConnected(BluetoothProfile.HEADSET)) {
                            VLog.debug("BluetoothVtcpConnectionManager", "Connect HEADSET profile");
                            // The preferred device is tried first and vtcpDevice second; with
                            // neither, nothing is connected.
                            BluetoothDevice device = owner.getPreferredDevice();
                            if (device == null) {
                                device = owner.vtcpDevice;
                            }
                            if (device != null) {
                                owner.headsetWrapper.connect(device);
                            }
                        }
                        break;
                    case CONNECT_A2DP:
                        VLog.debug("BluetoothVtcpConnectionManager", "Connect A2DP profile");
                        owner.a2dpWrapper.connect(owner.vtcpDevice);
                        break;
                    case DISCONNECT:
                        owner.resetState();
                        break;
                    case VTCP_DISCONNECTED:
                        owner.stopVtcp();
                        break;
                    case CONNECT_VTCP:
                        // Ignored while the session reports connected, so duplicate CONNECT_VTCP
                        // events do not start another connect.
                        if (!owner.vtcpConnector.isConnected()) {
                            owner.vtcpConnector.connect(owner.vtcpDevice, owner.vtcpCallback);
                        }
                        break;
                    case HFP_DISCONNECTED:
                        break;
                    case VTCP_CONNECT_FAILED:
                        // A failed connect clears switching and retries two seconds later through
                        // DelayedVtcpConnect, which re-enqueues CONNECT_VTCP only while A2DP is
                        // connected.
                        owner.switching = false;
                        Handler handler = new Handler(owner.context.getMainLooper());
                        handler.postDelayed(new DelayedVtcpConnect(this), 2000);
                        break;
                    case EXIT:
                        // The while condition sees this after the iteration, so the loop ends
                        // without taking another event.
                        owner.exiting = true;
                        break;
                    default:
                        VLog.debug("BluetoothVtcpConnectionManager", "Unknown command:" + command);
                }
            } catch (InterruptedException e) {
                // An interrupt is logged and the loop continues; only exiting ends it.
                VLog.error("BluetoothVtcpConnectionManager", Log.getStackTraceString(e));
            }
        }
        owner.commandThread = null;
    }
}

/*
 * Reports connects and disconnects with an int state; AbstractHeadsetController holds one as
 * listener.
 */
package com.cyviren.vdrivo.bluetooth;

public interface StateCallback {

    void onDisconnected(int state);

    void onConnected(int state);
}

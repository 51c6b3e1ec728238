package com.cyviren.vdrivo.bluetooth;

/**
 * The listener interface for receiving session events.
 */
public interface SessionListener {
    
    /**
     * On connected.
     */
    void onConnected();
    
    /**
     * On connect result.
     *
     * @param timeout true when connecting failed, false when an open connection was lost
     */
    void onConnectResult(boolean timeout);
}

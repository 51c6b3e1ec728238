package com.cyviren.vdrivo.bluetooth;

/**
 * The Enum SocketState.
 */
public enum SocketState {
    
    /** The idle. */
    IDLE,
    
    /** The connecting. */
    CONNECTING,
    
    /** The connected. */
    CONNECTED,
}

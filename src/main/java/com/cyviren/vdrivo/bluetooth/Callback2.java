package com.cyviren.vdrivo.bluetooth;

/**
 * The Interface Callback2.
 */
public interface Callback2 {
}

package com.cyviren.vdrivo.bluetooth;

/**
 * The listener interface for receiving manager events.
 */
public interface ManagerListener {
  
  /**
   * On connected.
   */
  void onConnected();
  
  /**
   * On disconnected.
   */
  void onDisconnected();

  /**
   * On headset switched.
   */
  void onHeadsetSwitched();
}

package com.cyviren.vdrivo.action;

/**
 * Told when the user action controller's actions are ready, so the service can finish starting.
 */
public interface ServiceStartedListener {

    void onServiceStarted();
}

package com.cyviren.vdrivo.location;

/**
 * Location change listener interface.
 */
public interface LocationReadyListener {

    /**
     * Called after a location update has been received.
     */
    void onLocationReady();
}

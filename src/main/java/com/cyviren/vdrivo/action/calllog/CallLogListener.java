package com.cyviren.vdrivo.action.calllog;

/**
 * Receives notifications from the call log search.
 */
public interface CallLogListener {

    /**
     * Called when the call log search moves to the previous item.
     */
    void onStart();

    /**
     * Called when the call log search moves to the next item.
     */
    void onStop();

}

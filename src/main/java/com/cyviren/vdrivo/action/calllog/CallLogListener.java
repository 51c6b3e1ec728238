package com.cyviren.vdrivo.action.calllog;

/**
 * Receives notifications from the call log search.
 */
public interface CallLogListener {

    /**
     * Called when the call log results are updated.
     */
    void onStart();

    /**
     * Called when the selection in the call log results changes.
     */
    void onStop();

}

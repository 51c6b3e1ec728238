package com.cyviren.vdrivo.action.voicedial;

/**
 * Callback for GUI updates.
 *
 */
public interface VoiceDialListener {
    /**
     * UI should prepare required items for display.
     */
    void onShow();

    /**
     * UI should hide available items for display.
     */
    void onHide();

    /**
     * UI should take appropriate action.
     */
    void onDone();
}

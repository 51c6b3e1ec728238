package com.cyviren.vdrivo.a.voicenavigation;

/**
 * Navigation search state listener.
 */
public interface NavigationStateListener {
    /**
     * Search status changed.
     */
    void onChange();
}

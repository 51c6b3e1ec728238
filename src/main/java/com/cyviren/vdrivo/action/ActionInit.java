package com.cyviren.vdrivo.action;

/**
 * Told when an action's init has completed.
 */
public interface ActionInit {

    void onInitComplete();
}

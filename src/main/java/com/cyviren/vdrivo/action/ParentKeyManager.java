package com.cyviren.vdrivo.action;

/**
 * Offered each key before the KeyManager2 it is set on.
 */
public interface ParentKeyManager {

    /**
     * @return true if the key was handled and goes no further
     */
    boolean onKeyPressed(int keyCode);
}

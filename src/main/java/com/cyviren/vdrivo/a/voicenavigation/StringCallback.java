package com.cyviren.vdrivo.a.voicenavigation;

/**
 * Callback that receives a string.
 */
public interface StringCallback {

    /**
     * Called with the text of the selected result item.
     */
    void onString(String data);
}

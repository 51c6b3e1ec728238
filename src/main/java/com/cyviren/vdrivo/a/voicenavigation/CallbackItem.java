package com.cyviren.vdrivo.a.voicenavigation;

import com.cyviren.vdrivo.datasearch.SearchItem;

/**
 * Result list item that issues a callback upon selection.
 */
public class CallbackItem extends SearchItem {

    /**
     * Callback of the item.
     */
    private StringCallback callback = null;

    /**
     * Constructs a new item with the provided callback.
     */
    public CallbackItem(String text, StringCallback callback) {
        super(text);

        this.callback = callback;
    }

    @Override
    public void select() {
        // Without a callback, selecting the item does nothing; otherwise the callback receives the
        // item's display text.
        if (callback != null) {
            callback.onString(this.text);
        }
    }
}

package com.cyviren.vdrivo.bluetooth;

/**
 * The listener interface for receiving item events.
 */
public interface ItemListener {
    
    /**
     * On item removed.
     *
     * @param index the index
     */
    void onItemRemoved(int index);
    
    /**
     * On item added.
     *
     * @param index the index
     */
    void onItemAdded(int index);    
}

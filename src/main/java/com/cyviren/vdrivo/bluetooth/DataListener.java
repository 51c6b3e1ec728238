package com.cyviren.vdrivo.bluetooth;

import com.cyviren.utils.IndexedByteBuffer;

/**
 * The listener interface for receiving data events.
 */
public interface DataListener {
    
    /**
     * On data received.
     *
     * @param ib the buffer holding the data
     * @param read the number of bytes read
     */
    void onDataReceived(IndexedByteBuffer ib, int read);
}

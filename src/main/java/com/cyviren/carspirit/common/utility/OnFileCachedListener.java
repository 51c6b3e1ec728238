package com.cyviren.carspirit.common.utility;

/**
 * Receives the local path once a requested URL is available, either straight from the cache or
 * after a download.
 */
public interface OnFileCachedListener {

    /**
     * Called when a file was successfully cached.
     * 
     * @param path
     *            the full path to the cached local file
     */
    void onFileCached(String path);

}

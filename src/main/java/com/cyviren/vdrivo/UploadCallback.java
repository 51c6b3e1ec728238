/*
 * Receives an upload outcome, 0 for success and -1 for failure, on the upload thread.
 */
package com.cyviren.vdrivo;

public interface UploadCallback
{
    void onResult(final int result);
}

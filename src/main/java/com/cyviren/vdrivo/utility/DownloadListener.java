package com.cyviren.vdrivo.utility;

/**
 * Progress of an app download.
 */
public interface DownloadListener
{
    void onStart();

    void onProgress(int progress);

    void onComplete();

    void onCancel();
}

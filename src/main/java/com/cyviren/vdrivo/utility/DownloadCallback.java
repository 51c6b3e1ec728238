package com.cyviren.vdrivo.utility;

/**
 * Told when the downloaded package has been installed.
 */
public interface DownloadCallback
{
    void onPackageInstalled(String packageName);
}

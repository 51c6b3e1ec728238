package com.cyviren.vdrivo.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageInstallReceiver extends BroadcastReceiver
{
    final AppDownloadQueue queue;

    PackageInstallReceiver(AppDownloadQueue queue)
    {
        this.queue = queue;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_PACKAGE_ADDED))
        {
            queue.unregisterInstallReceiver();
            if (queue.pendingCallback != null)
            {
                queue.pendingCallback.onPackageInstalled(intent.getData().getSchemeSpecificPart());
                queue.pendingCallback = null;
            }
        }
        else if (action.equals(Intent.ACTION_PACKAGE_INSTALL))
        {
            queue.unregisterInstallReceiver();
            if (queue.pendingCallback != null)
            {
                queue.pendingCallback.onPackageInstalled(intent.getData().getSchemeSpecificPart());
                queue.pendingCallback = null;
            }
        }
    }
}

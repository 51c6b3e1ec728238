package com.cyviren.vdrivo.utility;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.cyviren.vdrivo.StringResourceIds;

import java.util.ArrayList;
import java.util.List;

public class AppDownloadQueue
{
    Context context = null;
    List<AppDownload> downloads = null;
    String downloadDir = "";
    boolean showToasts = false;
    private PackageInstallReceiver receiver = null;
    DownloadCallback pendingCallback = null;

    public AppDownloadQueue(Context aContext, String aDir)
    {
        context = aContext;
        downloads = new ArrayList<AppDownload>();
        downloadDir = aDir;
    }

    public void stop()
    {
        unregisterInstallReceiver();
    }

    public AppDownload enqueue(String key, String title, String url)
    {
        AppDownload download = null;
        if (isQueued(key))
        {
            if (showToasts)
            {
                Toast.makeText(context, context.getString(StringResourceIds.download_running), Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            download = new AppDownload(this, key, title, url);
            downloads.add(download);
        }
        return download;
    }

    public void setShowToasts(boolean show)
    {
        showToasts = show;
    }

    private boolean isQueued(String key)
    {
        boolean queued = false;
        for (AppDownload download : downloads)
        {
            if (download.getKey().equals(key))
                queued = true;
        }
        return queued;
    }

    final void registerInstallReceiver()
    {
        if (receiver == null)
        {
            receiver = new PackageInstallReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            filter.addDataScheme("package");
            context.registerReceiver(receiver, filter);
        }
    }

    final void unregisterInstallReceiver()
    {
        if (receiver != null)
        {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}

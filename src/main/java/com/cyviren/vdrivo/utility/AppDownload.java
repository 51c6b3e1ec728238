package com.cyviren.vdrivo.utility;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.cyviren.utils.FileUtil;
import com.cyviren.vdrivo.StringResourceIds;

import java.io.File;

public class AppDownload
{
    final AppDownloadQueue manager;
    private String key = "";
    private String url = "";
    private String fileName = "";
    ApkDownloadTask task = null;
    DownloadListener listener = null;
    boolean cancelled = false;
    AppDownload self = null;

    public AppDownload(AppDownloadQueue manager, String key, String fileName, String url)
    {
        this.manager = manager;
        this.key = key;
        this.url = url;
        this.fileName = fileName;
        self = this;
    }

    public String getKey()
    {
        return key;
    }

    public void setListener(DownloadListener l)
    {
        listener = l;
    }

    public void download()
    {
        start((DownloadCallback) null);
    }

    public void start(DownloadCallback callback)
    {
        manager.pendingCallback = callback;
        cancelled = false;

        File file = FileUtil.GetSdcardFile(manager.downloadDir + "/" + fileName + ".apk");
        if (file != null && file.exists())
        {
            if (listener != null)
                listener.onComplete();
            install();
        }
        else
        {
            task = new ApkDownloadTask(this, manager.context, key, fileName);
            task.execute(url);
            if (manager.showToasts)
            {
                Toast.makeText(manager.context, manager.context.getString(StringResourceIds.download_start), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void cancel()
    {
        if (task != null && !task.isCancelled())
            task.cancel(true);
        cancelled = true;
        if (listener != null)
            listener.onCancel();
    }

    final void install()
    {
        manager.registerInstallReceiver();

        String fileUrl = "file://" + FileUtil.GetSdcardFile(manager.downloadDir + "/" + fileName + ".apk").getAbsolutePath();
        manager.downloads.remove(self);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(fileUrl), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.context.startActivity(intent);
    }
}

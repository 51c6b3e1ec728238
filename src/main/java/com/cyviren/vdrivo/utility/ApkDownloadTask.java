package com.cyviren.vdrivo.utility;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cyviren.utils.FileUtil;
import com.cyviren.utils.VLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadTask extends AsyncTask<String, Integer, String>
{
    final AppDownload owner;
    private Context context = null;
    private String fileName = "";
    private String tempFileName = "";
    private int lastProgress = -1;

    public ApkDownloadTask(AppDownload owner, Context context, String key, String aFileName)
    {
        super();
        this.owner = owner;
        this.context = context;
        fileName = aFileName;
        tempFileName = fileName + "_@";
        lastProgress = -1;
    }

    @Override
    protected String doInBackground(String... sText)
    {
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        try
        {
            URL url = new URL(sText[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                // download the file
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                output = new FileOutputStream(FileUtil.GetSdcardFile(owner.manager.downloadDir + "/" + tempFileName));

                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1)
                {
                    if (owner.cancelled || isCancelled())
                    {
                        File file = FileUtil.GetSdcardFile(owner.manager.downloadDir + "/" + tempFileName);
                        if (file.exists())
                        {
                            file.delete();
                        }
                        break;
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                input.close();
                output.close();
            }
            else
                return "Server returned HTTP " + connection.getResponseCode();
        }
        catch (Exception e)
        {
            VLog.error("AppInstallHelper", Log.getStackTraceString(e));
            return e.toString();
        }
        finally
        {
            FileUtil.closeQuietly(output);
            FileUtil.closeQuietly(input);
            if (connection != null)
                connection.disconnect();
            owner.manager.downloads.remove(owner.self);
        }

        return null;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress)
    {
        super.onProgressUpdate(progress);
        if (lastProgress != progress[0] && !owner.task.isCancelled())
        {
            if (owner.listener != null)
                owner.listener.onProgress(progress[0]);
        }
        lastProgress = progress[0];
    }

    @Override
    protected void onPostExecute(String result)
    {
        if (owner.listener != null)
            owner.listener.onComplete();
        if (result != null)
        {
            if (owner.manager.showToasts)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
        }
        else
        {
            FileUtil.GetSdcardFile(owner.manager.downloadDir + "/" + tempFileName).renameTo(FileUtil.GetSdcardFile(owner.manager.downloadDir + "/" + fileName + ".apk"));
            owner.install();
        }
    }
}

/*
 * Downloads one URL into a new file in the app's external cache directory on a background thread
 * and reports the result to CachedFileManager. doInBackground stores the URL and chosen path in
 * fields, streams the HTTP body to disk in 4 KB chunks and returns whether it finished.
 * onPostExecute then records the mapping and notifies the single listener. It removes the task
 * from downloadTasks whether or not the download succeeded.
 */
package com.cyviren.carspirit.common.utility;

import android.os.AsyncTask;

import com.cyviren.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

class FileDownloadTask extends AsyncTask<String, Void, Boolean> {

    final CachedFileManager manager;
    private String url = "";
    private String localPath = "";
    private OnFileCachedListener listener = null;

    FileDownloadTask(CachedFileManager manager) {
        this.manager = manager;
    }

    /**
     * CachedFileManager calls this while a download is running to attach a later caller; only the
     * listener set last is notified.
     */
    public void setListener(OnFileCachedListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        boolean success = true;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // These fields are written here and read in onPostExecute, which AsyncTask runs after
            // doInBackground returns.
            url = urls[0];
            localPath = buildCachePath();
            URL imageUrl = new URL(url);
            connection = (HttpURLConnection) imageUrl.openConnection();
            connection.connect();

            // A non-200 response counts as failure before any output file is opened.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                inputStream = connection.getInputStream();
                outputStream = new FileOutputStream(new File(
                        localPath));

                // write the inputStream to a FileOutputStream
                int read = 0;
                byte[] bytes = new byte[1024 * 4];

                while ((read = inputStream.read(bytes)) != -1) {
                    // check if operation has been cancelled
                    if (isCancelled()) {
                        // clean up the file
                        File f = new File(localPath);
                        if (f.exists()) {
                            f.delete();
                        }
                        success = false;
                        break;
                    }
                    outputStream.write(bytes, 0, read);
                }

                inputStream.close();
                outputStream.close();
            } else {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        } finally {
            FileUtil.closeQuietly(inputStream);
            FileUtil.closeQuietly(outputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            manager.putCachedPath(url, localPath);
            if (listener != null) {
                listener.onFileCached(localPath);
            }
        }
        // The entry is removed even on failure, so the next getOrDownload for this URL starts a
        // new task.
        manager.downloadTasks.remove(url);
    }

    private String buildCachePath() {
        // The name is a random number below 100000 followed directly by the millisecond clock,
        // with no separator or extension. getExternalCacheDir can return null when external
        // storage is unavailable; the resulting exception is caught in doInBackground and reported
        // as failure.
        Random random = new Random();
        return manager.mContext.getExternalCacheDir().getAbsolutePath() + "/"
                + String.valueOf(random.nextInt(100000))
                + System.currentTimeMillis();
    }
}

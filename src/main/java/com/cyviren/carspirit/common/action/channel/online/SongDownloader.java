/*
 * Downloads online songs into the app's external "song" folder, running at most two at a time
 * through one shared instance. init starts a background HandlerThread, and download, pause and
 * cancel only post messages to it, so init must run first. On that thread internal_download starts
 * a DownloadTask at once or parks it in mPendingList. Each task streams over Wi-Fi into a ".tmp"
 * file. onFinisDownload then renames the file, writes the result to MusicContentProvider, tells
 * the listeners keyed by channel id and song id, and moves one pending task into a free slot.
 * destroy quits the thread, cancels running tasks and clears every map.
 */
package com.cyviren.carspirit.common.action.channel.online;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.cyviren.carspirit.common.player.MusicContentProvider;
import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.utils.VLog;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

public class SongDownloader implements Handler.Callback {

    private static final String TAG = "SongDownloader";
    /**
     * Limit on mDownloadList; e.g. with two tasks running, a third request waits in mPendingList.
     */
    private static final int MAX_DOWNLOAD_THREAD = 2;
    /**
     * Message codes that handleMessage sends to internal_download, internal_pause and
     * internal_cancel.
     */
    private static final int MESSAGE_DOWNLOAD = 1;
    private static final int MESSAGE_PAUSE = 2;
    private static final int MESSAGE_CANCEL = 3;

    /**
     * Made on the first getInstance call; the context passed then is the one every later task
     * uses.
     */
    private static SongDownloader mInstance = null;

    /**
     * Registered per song id; told when that song's download starts and when it ends.
     */
    public interface OnSongStatusChangedListener {
        void onStatusChanged();
    }

    /**
     * Registered per channel id. onDownloadFinished receives the song when a pause or cancel is
     * handled, and when a task finishes with a status other than 6.
     */
    public interface OnSongDownloadStatusChangedListener {
        void onDownloaded();
        void onDownloadFinished(OnlineSong song);
    }

    private Context mContext = null;

    /**
     * Tasks waiting for a free slot, keyed by song id; they have not started, so their status is
     * still PENDING.
     */
    Map<Long, DownloadTask> mPendingList = null;
    /**
     * Running tasks keyed by song id; this map is also the lock held while tasks are added or
     * promoted.
     */
    Map<Long, DownloadTask> mDownloadList = null;
    Map<Long, OnSongDownloadStatusChangedListener> mOnSongDownloadStatusChangedListenerList = null;
    Map<Long, OnSongStatusChangedListener> mOnSongStatusChangedListenerList = null;

    private Looper mLooper = null;
    /**
     * Null until init runs, so download, pause and cancel need init first.
     */
    private Handler mHandler = null;

    private boolean mIsInitialized = false;

    private SongDownloader(Context context) {
        mContext = context;
        mPendingList = new HashMap<Long, DownloadTask>();
        mDownloadList = new HashMap<Long, DownloadTask>();
        mOnSongDownloadStatusChangedListenerList = new HashMap<Long, OnSongDownloadStatusChangedListener>();
        mOnSongStatusChangedListenerList = new HashMap<Long, OnSongStatusChangedListener>();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static SongDownloader getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SongDownloader(context);
        }

        VLog.debug(TAG, "downloader: " + mInstance);
        return mInstance;
    }

    /**
     * put replaces any listener already registered for this channel id.
     */
    public void addOnSongDownloadStatusChangedListener(long channelId, OnSongDownloadStatusChangedListener listener) {
        mOnSongDownloadStatusChangedListenerList.put(channelId, listener);
    }

    public void addOnSongStatusChangedListener(long trackId, OnSongStatusChangedListener listener) {
        mOnSongStatusChangedListenerList.put(trackId, listener);
    }

    /**
     * mIsInitialized makes repeat calls do nothing until destroy resets it. handleMessage runs on
     * the background-priority thread started here.
     */
    public void init() {
        if (!mIsInitialized) {
            mIsInitialized = true;
            HandlerThread handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            mLooper = handlerThread.getLooper();
            mHandler = new Handler(mLooper, this);

            // 删除song目录下所有没缓存完成的歌曲
            File[] files = mContext.getExternalFilesDir("song").getAbsoluteFile().listFiles(new FileFilter() {

                @Override
                public boolean accept(File pathname) {
                    // Only regular files ending in ".tmp" match; finished downloads are renamed
                    // without that suffix, so they survive this cleanup.
                    return pathname.isFile() && (pathname.getName().endsWith(".tmp"));
                }

            });

            for(int index = 0; index < files.length; index++) {
                files[index].delete();
            }
        }
    }

    public void destroy() {
        if(mIsInitialized){
            if (mLooper != null) {
                // The looper is quit first so that queued messages are not processed during the
                // teardown.
                mLooper.quit();
                mLooper = null;
            }

            // Pending tasks never started, so dropping them is enough; running tasks also need
            // their HTTP requests cancelled below.
            mPendingList.clear();

            Iterator<Map.Entry<Long, DownloadTask>> iter = mDownloadList.entrySet().iterator();
            while(iter.hasNext()) {
                Map.Entry<Long, DownloadTask> entry =  iter.next();
                if (entry.getValue() != null) {
                    entry.getValue().cancel();
                }
            }

            mDownloadList.clear();
            mOnSongDownloadStatusChangedListenerList.clear();
            mOnSongStatusChangedListenerList.clear();
            // Resetting the flag lets a later init start a new thread.
            mIsInitialized = false;
        }
    }

    public void download(OnlineSong song) {
        // Runs later on the handler thread, in the order the calls were made.
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_DOWNLOAD, song));
    }

    public void pause(OnlineSong song) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_PAUSE, song));
    }

    public void cancel(OnlineSong song) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_CANCEL, song));
    }

    /**
     * Reports PENDING for a song this downloader has no task for. It takes mDownloadLock before
     * mDownloadList, the same order internal_download uses.
     */
    public AsyncTask.Status getDownloadStatus(OnlineSong song) {
        AsyncTask.Status status = AsyncTask.Status.PENDING;

        synchronized(mDownloadLock) {
            synchronized(mDownloadList) {
                if (mDownloadList.containsKey(song.id)) {
                    status = mDownloadList.get(song.id).getStatus();
                } else if (mPendingList.containsKey(song.id)) {
                    status = mPendingList.get(song.id).getStatus();
                }
            }
        }

        return status;
    }

    /**
     * Guards both task maps across the internal methods; onFinisDownload uses only the
     * mDownloadList lock when it promotes a task.
     */
    private Object mDownloadLock = new Object();
    synchronized private void internal_download(OnlineSong song) {
        synchronized(mDownloadLock) {
            VLog.debug(TAG, "download: " + song.title);

            // A song already pending or running is ignored, so repeated download calls for one id
            // create a single task.
            if (!mPendingList.containsKey(song.id) && !mDownloadList.containsKey(song.id)) {
                DownloadTask task = new DownloadTask(this, mContext, song);

                synchronized(mDownloadList) {
                    if (mDownloadList.size() < MAX_DOWNLOAD_THREAD) {
                        mDownloadList.put(song.id, task);
                        // If Wi-Fi is off, execute calls onFinisDownload synchronously, which
                        // removes this task again and may start a pending one.
                        task.execute();
                    } else {
                        mPendingList.put(song.id, task);
                    }
                }
            }
        }
    }

    /**
     * Drops the song from the queue, stops it if running, and always notifies the channel
     * listener, even if the song had no task.
     */
    synchronized private void internal_pause(OnlineSong song) {
        synchronized(mDownloadLock) {
            if (mPendingList.containsKey(song.id)) {
                mPendingList.remove(song.id);
            }

            if (mDownloadList.containsKey(song.id)) {
                mDownloadList.get(song.id).cancel();
                mDownloadList.remove(song.id);
            }

            // The listener is looked up by the song's channelId, not by its id.
            if (mOnSongDownloadStatusChangedListenerList.containsKey(song.channelId)) {
                mOnSongDownloadStatusChangedListenerList.get(song.channelId).onDownloadFinished(song);
            }
        }
    }

    /**
     * Takes the same steps as internal_pause.
     */
    synchronized private void internal_cancel(OnlineSong song) {
        synchronized(mDownloadLock) {
            if (mPendingList.containsKey(song.id)) {
                mPendingList.remove(song.id);
            }

            if (mDownloadList.containsKey(song.id)) {
                mDownloadList.get(song.id).cancel();
                mDownloadList.remove(song.id);
            }

            if (mOnSongDownloadStatusChangedListenerList.containsKey(song.channelId)) {
                mOnSongDownloadStatusChangedListenerList.get(song.channelId).onDownloadFinished(song);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
        case MESSAGE_DOWNLOAD :
            internal_download((OnlineSong)msg.obj);
            break;
        case MESSAGE_PAUSE :
            internal_pause((OnlineSong)msg.obj);
            break;
        case MESSAGE_CANCEL :
            internal_cancel((OnlineSong)msg.obj);
            break;
        }

        // Returning false lets Handler.handleMessage run too, and it does nothing for a Handler
        // built with a callback.
        return false;
    }

    /**
     * Handles one song's download, tracking a status with AsyncTask's values without being an
     * AsyncTask. The status goes from PENDING, to RUNNING in execute, to FINISHED in
     * onFinisDownload or cancel.
     */
    static class DownloadTask {
        final SongDownloader mDownloader;
        Context mContext = null;
        OnlineSong mSong = null;

        /**
         * Gets a random file name in the constructor; the ".tmp" path next to it receives the
         * bytes until the download succeeds.
         */
        private String mCachedFilePath = "";
        String mTempFilePath = "";

        private AsyncHttpClient mAsyncHttpClient = null;

        private int mProgress = 0;

        /**
         * Set by getResponseData when Wi-Fi drops or the file size is wrong, which turns the
         * response into a failure.
         */
        boolean mIsStop = false;
        /**
         * Set by the handler's onCancel; onFinisDownload then skips the database update and
         * listeners but still frees the slot.
         */
        boolean mIsCancel = false;

        private AsyncTask.Status mStatus = AsyncTask.Status.PENDING;

        public DownloadTask(SongDownloader downloader, Context context, OnlineSong song) {
            mDownloader = downloader;
            mContext = context;
            mSong = song;
            mCachedFilePath = getCachedPath();
            mTempFilePath = mCachedFilePath + ".tmp";
        }

        public long getId() {
            return mSong.id;
        }

        public AsyncTask.Status getStatus() {
            return mStatus;
        }

        public void execute() {
            // Only a connected Wi-Fi network allows a download; otherwise the task ends at once as
            // a failure.
            ConnectivityManager cmgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cmgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info == null || !info.isConnected()) {
                onFinisDownload(false);
                return;
            }

            initAsyncHttpClient();
            // Marked RUNNING and the song's listener told before the request is made.
            mStatus = AsyncTask.Status.RUNNING;
            if (mDownloader.mOnSongStatusChangedListenerList.containsKey(mSong.id)) {
                mDownloader.mOnSongStatusChangedListenerList.get(mSong.id).onStatusChanged();
            }

            VLog.debug("SongDownloader", "start download: " + mSong.title);

            mIsStop = false;
            try {
                URL url=new URL(mSong.downloadPath);
                // The multi-argument URI constructor quotes illegal characters, e.g. "/a b.mp3"
                // becomes "/a%20b.mp3". Client-side URL encoding is turned off in
                // initAsyncHttpClient.
                URI uri=new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
                mAsyncHttpClient.get(mContext, uri.toString() , new FileAsyncHttpResponseHandler(new File(mTempFilePath)) {

                    @Override
                    public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable e, File file) {
                        VLog.debug("TEST", "song: " + mSong.title + " fail");
                        onFinisDownload(false);
                    }

                    @Override
                    public void onSuccess(int statusCode, org.apache.http.Header[] headers, File file) {
                        VLog.debug("TEST", "song: " + mSong.title + " success");
                        onFinisDownload(true);
                    }

                    @Override
                    public void onCancel() {
                        VLog.debug("TEST", "song: " + mSong.title + " cancel");
                        // Only the flag is set; onFinisDownload reads it to skip the database
                        // update and the listener calls.
                        mIsCancel = true;
                    }

                    @Override
                    public void onRetry(int retryNo) {
                        VLog.debug("SongDownloader", "" + mSong.title + " retry: " + retryNo);
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {
                    }

                    // Replaces the normal response handling. getResponseData writes the body to
                    // the temp file; then mIsStop forces a failure with code 0, a code of 300 or
                    // above (e.g. 404) fails with an HttpResponseException, and anything lower
                    // succeeds.
                    @Override
                    public void sendResponseMessage(HttpResponse response) throws IOException {
                        if ( Thread.currentThread().isInterrupted() )
                            return;

                        StatusLine status = response.getStatusLine();
                        // This method always returns null, so the success and failure messages
                        // carry no body; the downloaded data is in the file.
                        byte[] responseBody = getResponseData(response.getEntity());

                        if(mIsStop) {
                            sendFailureMessage(0, null, null, null);
                        } else if ( !Thread.currentThread().isInterrupted() ){
                            if ( status.getStatusCode() >= 300) {
                                sendFailureMessage(status.getStatusCode(), response.getAllHeaders(), responseBody,
                                        new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
                            } else {
                                sendSuccessMessage(status.getStatusCode(), response.getAllHeaders(), responseBody);
                            }
                        }
                    }

                    @Override
                    protected byte[] getResponseData(HttpEntity entity) throws IOException {
                        byte[] responseBody = null;
                        boolean isConnected = false;
                        // Wi-Fi is checked before opening the file, again before reading, and
                        // before each 4096-byte chunk is written.
                        if (entity != null) {
                            ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            isConnected = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                            if (isConnected) {
                                InputStream is = entity.getContent();
                                long contentLength = entity.getContentLength();

                                FileOutputStream buffer=new FileOutputStream(getTargetFile(),this.append);
                                if( is != null) {
                                    try {
                                        isConnected = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                                        if(isConnected){
                                            byte[] tmp=new byte[4096];
                                            int l, count = 0;
                                            // Stops early on thread interruption or loss of Wi-Fi;
                                            // count holds the bytes written so far for the
                                            // progress messages.
                                            while((l = is.read(tmp)) != -1){
                                                if(Thread.currentThread().isInterrupted()) {
                                                    break;
                                                }

                                                isConnected = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                                                if (!isConnected) {
                                                    break;
                                                }

                                                count += l;
                                                buffer.write(tmp, 0, l);
                                                // contentLength is -1 when the server sends no
                                                // length.
                                                sendProgressMessage(count, (int)contentLength);
                                            }
                                        } else {
                                            isConnected = false;
                                        }
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                        // After an exception, isConnected shows whether Wi-Fi is
                                        // still up, so an I/O error on Wi-Fi is caught by the size
                                        // check below.
                                        isConnected = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
                                    } finally {
                                        AsyncHttpClient.silentCloseInputStream(is);
                                        buffer.flush();
                                        AsyncHttpClient.silentCloseOutputStream(buffer);

                                        // 如果Buffer没有达到整个文件的大小，则返回“失败”
                                        File file = new File(mTempFilePath);
                                        // E.g. 5,000,000 bytes declared but 3,200,000 written
                                        // marks the download stopped; a declared length of -1
                                        // never matches the file size.
                                        if (file.exists() && (file.length() != contentLength)) {
                                            isConnected = false;
                                        }
                                    }
                                }
                            }
                        }

                        // A stopped download makes sendResponseMessage report failure.
                        if (!isConnected) {
                            mIsStop = true;
                        }
                        return responseBody;
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A download path that cannot be parsed is treated like a failed download.
                onFinisDownload(false);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                onFinisDownload(false);
            }
        }

        /**
         * One client per task, with a 30-second timeout and up to 3 retries 5 seconds apart.
         */
        private void initAsyncHttpClient() {
            if (mAsyncHttpClient == null) {
                mAsyncHttpClient = new AsyncHttpClient();
                mAsyncHttpClient.setURLEncodingEnabled(false);
                mAsyncHttpClient.setTimeout(30000);
                mAsyncHttpClient.setMaxRetriesAndTimeout(3, 5000);
            }
        }

        /**
         * Unless the task was cancelled, records the result and notifies listeners. In every case
         * it frees this task's slot and starts one pending task.
         */
        final void onFinisDownload(boolean result) {
            VLog.debug("SongDownloader", "download " + mSong.title + " result: " + result + " status: " + mSong.status);
            if (!mIsCancel) {
                ContentValues values = new ContentValues();
                // 3 stays the result on failure, and also on success when no temp file exists.
                int status = 3;

                if (result) {
                    File file = new File(mTempFilePath);
                    if (file.exists()) {
                        file.renameTo(new File(mCachedFilePath));
                        mSong.path = mCachedFilePath;
                        // The cached path is stored as the row's DATA column only when the rename
                        // branch runs.
                        values.put(MediaStore.Audio.Media.DATA, mCachedFilePath);
                        status = 1;
                    }
                } else {
                    File file = new File(mTempFilePath);
                    if (file.exists()) {
                        file.delete();
                    }

                    // A song already at status 6 keeps it after a failure; e.g. a failed song with
                    // status 6 stays 6 and its channel listener is not told.
                    if (mSong.status == 6) {
                        status = 6;
                    }
                }
                mSong.status = status;

                values.put("status", mSong.status);
                VLog.debug("SongDownloader", "download " + mSong.title + " status: " + mSong.status);
                String[] selectionArgs =  {
                        String.valueOf(mSong.id)
                };
                // Updates the row whose _ID is the song id in MusicContentProvider's online table.
                mContext.getContentResolver().update(MusicContentProvider.onlineUri, values, MediaStore.Audio.AudioColumns._ID+"=?", selectionArgs);
                mStatus = AsyncTask.Status.FINISHED;
                if ((mSong.status != 6) && (mDownloader.mOnSongDownloadStatusChangedListenerList.containsKey(mSong.channelId)) ) {
                    mDownloader.mOnSongDownloadStatusChangedListenerList.get(mSong.channelId).onDownloadFinished(mSong);
                }

                if (mDownloader.mOnSongStatusChangedListenerList.containsKey(mSong.id)) {
                    mDownloader.mOnSongStatusChangedListenerList.get(mSong.id).onStatusChanged();
                }
            }

            // start the next pending download, if any
            synchronized(mDownloader.mDownloadList) {
                mDownloader.mDownloadList.remove(mSong.id);

                if (!mDownloader.mPendingList.isEmpty()) {
                    // Picks the first key in HashMap order, which is not the order the songs were
                    // queued in.
                    long downloadId = (Long)mDownloader.mPendingList.keySet().toArray()[0];
                    DownloadTask task = mDownloader.mPendingList.get(downloadId);
                    mDownloader.mDownloadList.put(task.getId(), task);
                    mDownloader.mPendingList.remove(task.getId());

                    // Runs on the thread that delivered the result, while holding the lock. If
                    // Wi-Fi is gone, that call finishes at once and the reentrant lock lets it
                    // start the next pending task in turn.
                    task.execute();
                }
            }
        }

        public void cancel() {
            if (mAsyncHttpClient != null) {
                VLog.debug("SongDownloader", "cancel download: " + mSong.title);
                // The client belongs to this task, so cancelling all requests made with this
                // context stops only this song's request, interrupting it if needed.
                mAsyncHttpClient.cancelRequests(mContext,  true);
            }
            // Set to FINISHED even when the task never started.
            mStatus = AsyncTask.Status.FINISHED;
        }

        /**
         * On KitKat and later, takes the last non-null directory from getExternalFilesDirs, and
         * the single external dir otherwise. If every entry is null, the prefix is empty and the
         * file lands directly under "/".
         */
        private String getCachedPath() {
            String path = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                File[] files = mContext.getExternalFilesDirs("song");
                for(int index = files.length - 1; index >= 0; index--) {
                    if(files[index] != null) {
                        path = files[index].getAbsolutePath();
                        break;
                    }
                }
            } else {
                path = mContext.getExternalFilesDir("song").getAbsolutePath();
            }

            Random random = new Random();
            // The file name is a random number below 100000 followed by the current milliseconds,
            // e.g. 4217 and 1234567890123 give ".../song/42171234567890123".
            path += "/" + String.valueOf(random.nextInt(100000)) + System.currentTimeMillis();
            return path;
        }
    }
}

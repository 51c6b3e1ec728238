package com.cyviren.carspirit.common.action.channel.online;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.utils.VLog;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Process-wide downloader. Download, pause and cancel requests run in order on one background
 * handler thread. At most MAX_DOWNLOAD_THREAD tasks run at once; the rest wait in mPendingList,
 * keyed by song id.
 */
public class SongDownloader implements Handler.Callback {

    private static final String TAG = "SongDownloader";
    private static final int MAX_DOWNLOAD_THREAD = 2;
    private static final int MESSAGE_DOWNLOAD = 1;
    private static final int MESSAGE_PAUSE = 2;
    private static final int MESSAGE_CANCEL = 3;

    private static SongDownloader mInstance = null;

    /**
     * Registered per song id; told when that song's download starts and when it ends.
     */
    public interface OnSongStatusChangedListener {
        void onStatusChanged();
    }

    private Context mContext = null;

    Map<Long, SongDownloader$DownloadTask> mPendingList = null;
    Map<Long, SongDownloader$DownloadTask> mDownloadList = null;
    Map<Long, SongDownloader$OnSongDownloadStatusChangedListener> mOnSongDownloadStatusChangedListenerList = null;
    Map<Long, OnSongStatusChangedListener> mOnSongStatusChangedListenerList = null;

    private Looper mLooper = null;
    private Handler mHandler = null;

    private boolean mIsInitialized = false;

    private SongDownloader(Context context) {
        mContext = context;
        mPendingList = new HashMap<Long, SongDownloader$DownloadTask>();
        mDownloadList = new HashMap<Long, SongDownloader$DownloadTask>();
        mOnSongDownloadStatusChangedListenerList = new HashMap<Long, SongDownloader$OnSongDownloadStatusChangedListener>();
        mOnSongStatusChangedListenerList = new HashMap<Long, OnSongStatusChangedListener>();
    }

    /**
     * Created lazily; the context from the first call is kept and later contexts are ignored.
     */
    public static SongDownloader getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SongDownloader(context);
        }

        VLog.debug(TAG, "downloader: " + mInstance);
        return mInstance;
    }

    /**
     * One listener per channel id; adding another for the same id replaces the first.
     */
    public void addOnSongDownloadStatusChangedListener(long channelId, SongDownloader$OnSongDownloadStatusChangedListener listener) {
        mOnSongDownloadStatusChangedListenerList.put(channelId, listener);
    }

    /**
     * One listener per track id; a later listener replaces an earlier one.
     */
    public void addOnSongStatusChangedListener(long trackId, OnSongStatusChangedListener listener) {
        mOnSongStatusChangedListenerList.put(trackId, listener);
    }

    /**
     * Must run before download, pause or cancel, since mHandler is created here. Repeated calls do
     * nothing until destroy.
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
                    return pathname.isFile() && (pathname.getName().endsWith(".tmp"));
                }

            });

            for(int index = 0; index < files.length; index++) {
                files[index].delete();
            }
        }
    }

    /**
     * The looper quits first so queued requests are dropped. Pending tasks are discarded without
     * callbacks; running ones are cancelled.
     */
    public void destroy() {
        if(mIsInitialized){
            if (mLooper != null) {
                mLooper.quit();
                mLooper = null;
            }

            mPendingList.clear();

            Iterator<Map.Entry<Long, SongDownloader$DownloadTask>> iter = mDownloadList.entrySet().iterator();
            while(iter.hasNext()) {
                Map.Entry<Long, SongDownloader$DownloadTask> entry =  iter.next();
                if (entry.getValue() != null) {
                    entry.getValue().cancel();
                }
            }

            mDownloadList.clear();
            mOnSongDownloadStatusChangedListenerList.clear();
            mOnSongStatusChangedListenerList.clear();
            mIsInitialized = false;
        }
    }

    /**
     * Returns at once; the request is handled later on the handler thread.
     */
    public void download(OnlineSong song) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_DOWNLOAD, song));
    }

    public void pause(OnlineSong song) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_PAUSE, song));
    }

    public void cancel(OnlineSong song) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_CANCEL, song));
    }

    /**
     * A song that is not tracked also reports PENDING, the same as a queued one.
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

    private Object mDownloadLock = new Object();
    synchronized private void internal_download(OnlineSong song) {
        synchronized(mDownloadLock) {
            VLog.debug(TAG, "download: " + song.title);

            // A request for a song already queued or running is ignored.
            if (!mPendingList.containsKey(song.id) && !mDownloadList.containsKey(song.id)) {
                SongDownloader$DownloadTask task = new SongDownloader$DownloadTask(this, mContext, song);

                // onFinisDownload locks the same map when it moves a pending task to running.
                synchronized(mDownloadList) {
                    if (mDownloadList.size() < MAX_DOWNLOAD_THREAD) {
                        mDownloadList.put(song.id, task);
                        task.execute();
                    } else {
                        mPendingList.put(song.id, task);
                    }
                }
            }
        }
    }

    /**
     * Removes the song from the queue, stops it if running, and tells the channel listener it
     * finished, even if the song was not tracked.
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

            if (mOnSongDownloadStatusChangedListenerList.containsKey(song.channelId)) {
                mOnSongDownloadStatusChangedListenerList.get(song.channelId).onDownloadFinished(song);
            }
        }
    }

    /**
     * Behaves exactly like internal_pause.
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

        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}

/*
 * Keeps one online channel's songs in step across three places: the remote track listing, a
 * content-provider table filtered by channelId, and the in-memory playlist. It also drives
 * per-song downloads through a SongDownloader. Tracks are fetched page by page into
 * mAvailableSongList and written to the table on a worker thread. They are then reloaded on the
 * main looper into mFullSongList (every row) and mSongs (only rows isPlaylistSong accepts). Each
 * song's integer status is rewritten in memory and in the table by download, pause, cancel and
 * subscribe. initStatus folds these statuses into mStatus and reports it through
 * OnlineSongProviderCallback. Playback order is kept by reversing mSongs, so callers zero
 * mPlaybackOrder before calling setPlaybackOrder on a list freshly loaded in song_order.
 */
package com.cyviren.carspirit.common.action.channel.online;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import com.cyviren.carspirit.common.player.MusicContentProvider;
import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.carspirit.common.player.Song;
import com.cyviren.carspirit.common.player.SongProvider;
import com.cyviren.utils.VLog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineSongProvider extends SongProvider {

    private static final String TAG = "OnlineSongProvider";

    private static final int RESUME_PLAYBACK_THREDHOLD = 15 * 1000;

    public interface OnlineSongProviderCallback {
        void onStatusChanged();
    }

    public interface OnGetSongsFinishedCallback {
        void onGetSongsFinished();
    }

    /**
     * Provider-wide states, held in mStatus and returned by getStatus. They are a separate
     * numbering from each OnlineSong's own status field.
     */
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_DOWNLOAD_FAILED = 3;
    public static final int STATUS_DOWNLOAD_PAUSED = 4;
    public static final int STATUS_WAITING = 5;

    public int mChannelId = 0;

    /**
     * Page counter for getSongs: reset to 1 on each fetch and raised once per page while the
     * server reports more.
     */
    protected int mPageId = 1;
    /**
     * Every stored row of this channel in song_order, including rows kept out of playback (status
     * 2, 4 or 6).
     */
    protected List<OnlineSong> mFullSongList = null;
    /**
     * Tracks from the latest remote fetch, where each song's songOrder equals its position in this
     * list.
     */
    public List<OnlineSong> mAvailableSongList = null;

    /**
     * Songs passed to download(OnlineSong) whose finish has not been reported yet. The list is
     * also the lock guarding itself and the mStatus write in download.
     */
    protected List<OnlineSong> mDownloadSongList = new ArrayList<>();
    protected SongDownloader mSongDownloader = null;

    /**
     * -1 means no id recorded; persisted through writeObject and restored by readObject.
     */
    protected long mLastCachedSongId = -1;
    /**
     * Number of leading tracks of a first fetch stored with status 0; the rest get 4. With 5 and
     * 12 tracks, indexes 0-4 get 0 and 5-11 get 4.
     */
    protected int mDownloadCount = 5;
    protected int mStatus = STATUS_UNKNOWN;

    protected OnlineSongProviderCallback mOnlineSongProviderCallback = null;

    /**
     * Once true, load keeps the saved mPlaybackOrder instead of guessing it again; persisted with
     * the object.
     */
    protected boolean mIsCalculatedPlaybackOrder = false;

    public OnlineSongProvider(Context context, SongDownloader songDownloader) {
        super(context);

        mSongDownloader = songDownloader;
        mFullSongList = new ArrayList<>();
        mAvailableSongList = new ArrayList<>();
    }

    public void setChannelId(int id) {
        mChannelId = id;
    }

    public void setOnlineSongProviderCallback(OnlineSongProviderCallback callback) {
        mOnlineSongProviderCallback = callback;
    }

    /**
     * Guesses the order at most once. It then zeroes mPlaybackOrder so that setPlaybackOrder,
     * which returns early on an unchanged value, really reverses mSongs; without the reset a
     * stored order of 1 would leave the list ascending.
     */
    @Override
    public void load() {
        super.load();
        if (!mSongs.isEmpty()) {
            if (!mIsCalculatedPlaybackOrder) {
                mPlaybackOrder = calculatePlaybackOrder();
                mIsCalculatedPlaybackOrder = true;
            }
            int playbackOrder = mPlaybackOrder;
            mPlaybackOrder = 0;
            setPlaybackOrder(playbackOrder);
        }
    }

    /**
     * Only when the table holds no rows for this channel does it mark WAITING and fetch the whole
     * listing; initSongsDB then stores and reloads it.
     */
    @Override
    public void loadSongs() {
        loadSongsFromContentProvider();
        initStatus();
        if (mSongs.isEmpty()) {
            mStatus = STATUS_WAITING;
            getSongs(new OnGetSongsFinishedCallback() {
                @Override
                public void onGetSongsFinished() {
                    initSongsDB();
                }
            });
        }
    }

    /**
     * get all songs and update to the song database
     */
    public void updateSongs() {
        // Stored rows are read first, so isNewSong in updateSongsDB compares the fetched tracks
        // against the current table contents.
        loadSongsFromContentProvider();
        getSongs(new OnGetSongsFinishedCallback() {
            @Override
            public void onGetSongsFinished() {
                updateSongsDB();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();

        // Resets each playlist song after the base teardown; mSongs itself is left in place.
        for (Song song : mSongs) {
            song.reset();
        }
    }

    @Override
    public void remove() {
        // Playlist songs in mSongs and status 6 songs get cancelled and have files deleted;
        // status 2 and 4 songs are only removed with the database rows below.
        super.remove();

        clear();

        // remove all the song temporary files
        for (Song song : mSongs) {
            OnlineSong onlineSong = (OnlineSong) song;

            mSongDownloader.cancel(onlineSong);
            onlineSong.deleteDownloadedFile();
        }

        for (OnlineSong onlineSong : mFullSongList) {
            if (isUpdateSong(onlineSong)) {
                mSongDownloader.cancel(onlineSong);
                onlineSong.deleteDownloadedFile();
            }
        }

        // clear the song status
        mStatus = STATUS_UNKNOWN;
        mSongs.clear();

        // Deleting every row of the channel means a later loadSongs finds none and fetches the
        // listing again.
        String[] selectionArgs = {String.valueOf(mChannelId)};
        mContext.getContentResolver().delete(MusicContentProvider.onlineUri,
                "channelId=?", selectionArgs);
    }

    @Override
    public boolean isSupportPlaybackOrder() {
        return true;
    }

    /**
     * Each real change reverses mSongs in place, so the result is relative to the current layout.
     * The current song is then found again by id so its index follows it: with 3 songs and index 0
     * current, the index becomes 2.
     */
    @Override
    public void setPlaybackOrder(int playbackOrder) {
        if (!isSupportPlaybackOrder() || mPlaybackOrder == playbackOrder) {
            return;
        }

        super.setPlaybackOrder(playbackOrder);

        Collections.reverse(mSongs);

        if (mCurrentSong != null) {
            for (int i = 0; i < mSongs.size(); i++) {
                if (mSongs.get(i).id == mCurrentSong.id) {
                    mCurrentSongIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    public Song getPrevSong() {
        Song currentSong = mCurrentSong;
        int currentSongIndex = mCurrentSongIndex;
        Song prevSong;
        while (mCurrentSongIndex > 0) {
            prevSong = super.getPrevSong();
            if (((OnlineSong) prevSong).status == 1) {
                return prevSong;
            }
        }
        mCurrentSongIndex = currentSongIndex;
        mCurrentSong = currentSong;
        return currentSong;
    }

    @Override
    public Song getCurrentSong() {
        Song currentSong = super.getCurrentSong();
        if (currentSong != null && ((OnlineSong) currentSong).status != 1) {
            return null;
        }
        return currentSong;
    }

    @Override
    public Song getNextSong() {
        Song currentSong = mCurrentSong;
        int currentSongIndex = mCurrentSongIndex;
        Song nextSong;
        List<Song> songs = getSongList();
        while (mCurrentSongIndex < songs.size() - 1) {
            nextSong = super.getNextSong();
            if (((OnlineSong) nextSong).status == 1) {
                return nextSong;
            }
        }
        mCurrentSongIndex = currentSongIndex;
        mCurrentSong = currentSong;
        return currentSong;
    }

    /**
     * Any status-1 song whose file is missing, and any song not 1 or 4, is reset to 0; status-4
     * songs are left alone. Example: statuses [1 without file, 3, 4, 5] become [0, 0, 4, 0], and
     * three songs are queued.
     */
    public void download() {
        List<OnlineSong> waitingOnlineSongs = new ArrayList<>();
        List<String> ids = new ArrayList<>();

        for (Song song : mSongs) {
            OnlineSong onlineSong = (OnlineSong) song;

            if (onlineSong.status == 1) {
                if (!new File(onlineSong.path).exists()) {
                    onlineSong.status = 0;
                }
            } else if (onlineSong.status != 4) {
                onlineSong.status = 0;
            }

            if (onlineSong.status == 0) {
                waitingOnlineSongs.add(onlineSong);
                ids.add(String.valueOf(onlineSong.id));
            }
        }

        ContentValues values = new ContentValues();
        values.put("status", 0);

        // The ids are numeric row ids joined straight into an IN list; one UPDATE writes status 0
        // for all reset songs before any download starts.
        String whereStr = "_id IN " + "("
                + TextUtils.join(",", ids) + ")";

        mContext.getContentResolver().update(MusicContentProvider.onlineUri, values, whereStr,
                null);

        for (OnlineSong onlineSong : waitingOnlineSongs) {
            download(onlineSong);
        }
    }

    /**
     * In the table only rows with status 0, 3 or 6 are set to 5. In memory every playlist song not
     * at status 1 is set to 5 and paused in the downloader.
     */
    public void pause() {
        ContentValues values = new ContentValues();
        values.put("status", 5);

        String[] selectionArgs = {String.valueOf(mChannelId),
                String.valueOf(0), String.valueOf(3),
                String.valueOf(6)};

        mContext.getContentResolver().update(MusicContentProvider.onlineUri, values,
                "channelId=? AND (status=? OR status=? OR status=?)",
                selectionArgs);

        for (Song song : mSongs) {
            OnlineSong onlineSong = (OnlineSong) song;

            if (onlineSong.status != 1) {
                onlineSong.status = 5;
                mSongDownloader.pause(onlineSong);
            }
        }
    }

    /**
     * Reloads the rows itself. Every song not at 1 or 2 is set to 0 and queued, so status-4 songs
     * start downloading. The playlist takes every row except status 2, the full list takes all
     * rows, and the table gets the same resets in one UPDATE.
     */
    public void subscribe() {
        List<OnlineSong> filterOnlineSongs = new ArrayList<>();
        Cursor c = mContext.getContentResolver().query(MusicContentProvider.onlineUri,
                OnlineSong.onlineColumns, "channelId=?", new String[] {
                        String.valueOf(mChannelId)
                }, "song_order ASC");
        if (c != null) {
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    OnlineSong onlineSong = new OnlineSong();
                    onlineSong.loadFromCursor(c);
                    filterOnlineSongs.add(onlineSong);
                }
            }
            c.close();
        }

        mSongs.clear();
        mFullSongList.clear();

        for (OnlineSong onlineSong : filterOnlineSongs) {
            if (onlineSong.status != 1
                    && onlineSong.status != 2) {
                onlineSong.status = 0;
                download(onlineSong);
            }
            if (onlineSong.status != 2) {
                mSongs.add(onlineSong);
            }
            mFullSongList.add(onlineSong);
        }

        ContentValues values = new ContentValues();
        values.put("status", 0);

        String[] selectionArgs = {String.valueOf(mChannelId),
                String.valueOf(1), String.valueOf(2)};

        mContext.getContentResolver().update(MusicContentProvider.onlineUri, values,
                "channelId=? AND status!=? AND status!=?",
                selectionArgs);

        // The rebuilt list is in ascending song_order, so the order is applied again from zero
        // before the state is saved.
        int playbackOrder = mPlaybackOrder;
        mPlaybackOrder = 0;
        setPlaybackOrder(playbackOrder);
        save();
    }

    public List<OnlineSong> getFullSongList() {
        return mFullSongList;
    }

    /**
     * Restarts at page 1 and drops any earlier fetch. The next page is requested from inside the
     * listener, so pages arrive one after another and append to mAvailableSongList.
     */
    protected void getSongs(final OnGetSongsFinishedCallback onGetSongsFinishedCallback) {
        mPageId = 1;
        mAvailableSongList.clear();

        final ChannelInfoClient client = new ChannelInfoClient();
        client.setChannelInfoUpdatedListener(new ChannelInfoClient.ChannelInfoUpdatedListener() {
            @Override
            public void onChannelTrackInfoUpdated(List<ChannelInfoClient.ChannelTrackInfo> channelTrackInfoList,
                    boolean hasMore) {
                for (ChannelInfoClient.ChannelTrackInfo channelTrackInfo : channelTrackInfoList) {
                    OnlineSong onlineSong = new OnlineSong();
                    onlineSong.path = channelTrackInfo.playUrl64;
                    onlineSong.title = channelTrackInfo.title.trim();
                    onlineSong.artist = channelTrackInfo.albumTitle;
                    // The seconds value is converted to milliseconds and truncated by the cast:
                    // 183.5 becomes 183500, and 0.0004 becomes 0.
                    onlineSong.duration = (long) (channelTrackInfo.duration * 1000.0);
                    onlineSong.trackId = channelTrackInfo.trackId;
                    onlineSong.channelId = mChannelId;
                    // The same URL goes into path and downloadPath; insertSongToDB skips any song
                    // whose downloadPath is null.
                    onlineSong.downloadPath = channelTrackInfo.playUrl64;
                    onlineSong.status = 4;
                    // A date that fails to parse yields 0, which calculatePlaybackOrder then
                    // treats as the oldest time.
                    onlineSong.createdTime = getTime(channelTrackInfo.trackCreatedAt);
                    // The running size carries numbering across pages: with 20 tracks per page,
                    // page 1 gets 0-19 and page 2 starts at 20.
                    onlineSong.songOrder = mAvailableSongList.size();
                    mAvailableSongList.add(onlineSong);
                }

                if (hasMore) {
                    mPageId++;
                    client.getChannelTrackInfo(mChannelId, mPageId);
                } else {
                    // Runs only after the last page. After a failed page it does not run, and
                    // onFailed reports the status instead.
                    if (onGetSongsFinishedCallback != null) {
                        onGetSongsFinishedCallback.onGetSongsFinished();
                    }
                }
            }

            @Override
            public void onChannelCategoryInfoUpdated(
                    List<ChannelInfoClient.ChannelCategoryInfo> channelCategoryInfoList) {
            }

            @Override
            public void onChannelAlbumInfoUpdated(List<ChannelInfoClient.ChannelAlbumInfo> channelAlbumInfoList) {
            }

            // Failure stores nothing: the status is recomputed from the stored songs, which ends a
            // wait, and the status callback is told.
            @Override
            public void onFailed() {
                initStatus();
            }
        });
        client.getChannelTrackInfo(mChannelId, mPageId);
    }

    /**
     * Takes effect only in insertSongsToDB, meaning the next first-time fetch.
     */
    public void setDownloadCount(int count) {
        mDownloadCount = count;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Acts only after an id has been recorded. It stores the id of the last playlist song when
     * that id differs from the saved one, persists it, and returns false either way.
     */
    public boolean hasNewSong() {
        if (mLastCachedSongId != -1) {
            if (!mSongs.isEmpty() && mLastCachedSongId != mSongs.get(mSongs.size() - 1).id) {
                mLastCachedSongId = mSongs.get(mSongs.size() - 1).id;
                save();
            }
        }
        return false;
    }

    /**
     * After checking the file, any song not at status 1 is set to 0, written to its row and
     * queued. A song missing from mSongs makes the playlist be rebuilt from mFullSongList, which
     * now includes it because status 0 passes isPlaylistSong.
     */
    public void downloadSong(OnlineSong onlineSong) {
        if (onlineSong.status == 1) {
            if (!new File(onlineSong.path).exists()) {
                onlineSong.status = 0;
            }
        }

        if (onlineSong.status != 1) {
            onlineSong.status = 0;
            updateSong(onlineSong);

            if (!mSongs.contains(onlineSong)) {
                mSongs.clear();

                for (OnlineSong onlineSong2 : mFullSongList) {
                    if (isPlaylistSong(onlineSong2)) {
                        // Appending at order 0 and prepending otherwise rebuilds the list in the
                        // same layout setPlaybackOrder's reversal would give.
                        if (mPlaybackOrder == 0) {
                            mSongs.add(onlineSong2);
                        } else {
                            mSongs.add(0, onlineSong2);
                        }
                    }
                }
            }

            download(onlineSong);
        }
    }

    public void cancelDownloadSong(OnlineSong onlineSong) {
        // Status 2 keeps the song out of the playlist in later reloads, in subscribe and in
        // isPlaylistSong.
        onlineSong.status = 2;
        updateSong(onlineSong);

        if (mSongs.contains(onlineSong)) {
            mSongs.remove(onlineSong);
        }

        mSongDownloader.cancel(onlineSong);
    }

    public void pauseDownloadSong(OnlineSong onlineSong) {
        // Only statuses 0, 3 and 6 can be paused, the same set that pause() selects in the table.
        if (isCanPause(onlineSong)) {
            onlineSong.status = 5;
            updateSong(onlineSong);

            mSongDownloader.pause(onlineSong);
        }
    }

    private boolean isCanPause(OnlineSong onlineSong) {
        switch (onlineSong.status) {
            case 0:
            case 3:
            case 6:
                return true;
        }
        return false;
    }

    /**
     * Sets the provider to DOWNLOADING, records the song once in mDownloadSongList, registers the
     * shared listener for the song's channel and starts the transfer.
     */
    protected void download(OnlineSong onlineSong) {
        synchronized (mDownloadSongList) {
            mStatus = STATUS_DOWNLOADING;

            if (!mDownloadSongList.contains(onlineSong)) {
                mDownloadSongList.add(onlineSong);
            }

            mSongDownloader.addOnSongDownloadStatusChangedListener(onlineSong.channelId,
                    mOnSongDownloadStatusChangedListener);
            mSongDownloader.download(onlineSong);
        }
    }

    private SongDownloader.OnSongDownloadStatusChangedListener mOnSongDownloadStatusChangedListener = new SongDownloader.OnSongDownloadStatusChangedListener() {
        @Override
        public void onDownloaded() {
        }

        @Override
        public void onDownloadFinished(OnlineSong onlineSong) {
            synchronized (mDownloadSongList) {
                // Finish reports that arrive when no song is tracked are ignored.
                if (mDownloadSongList.isEmpty()) {
                    return;
                }

                mDownloadSongList.remove(onlineSong);

                if (mDownloadSongList.isEmpty()) {
                    initStatus();
                }

                if (mDownloadSongList.isEmpty()) {
                    if (mOnlineSongProviderCallback != null) {
                        mOnlineSongProviderCallback.onStatusChanged();
                    }
                }
            }
        }
    };

    /**
     * Runs on the worker thread started by initSongsDB, with the statuses split by mDownloadCount.
     */
    protected void insertSongsToDB() {
        int downLoadSongs = Math.min(mDownloadCount, mAvailableSongList.size());
        for (int i = 0; i < mAvailableSongList.size(); i++) {
            int status;
            if (i < downLoadSongs) {
                status = 0;
            } else {
                status = 4;
            }
            mAvailableSongList.get(i).status = status;
            insertSongToDB(mAvailableSongList.get(i));
        }
    }

    /**
     * True only when at least one row is stored and none is at status 4; an empty list gives
     * false.
     */
    public boolean isFullSubscribe() {
        boolean result = !mFullSongList.isEmpty();
        for (OnlineSong onlineSong : mFullSongList) {
            if (onlineSong.status == 4) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Parses with the device's default time zone. On a parse error it logs the trace and returns
     * 0.
     */
    protected long getTime(String date) {
        long millionSeconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            millionSeconds = sdf.parse(date).getTime();//毫秒
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millionSeconds;
    }

    /**
     * Locks on mSongs. The playlist is cleared and refilled only when rows exist; with zero rows
     * mSongs keeps its old content and onSongProviderReady is not called.
     */
    public void loadSongsFromContentProvider() {
        synchronized (mSongs) {
            mFullSongList.clear();

            Cursor c = mContext.getContentResolver().query(MusicContentProvider.onlineUri,
                    OnlineSong.onlineColumns, "channelId=?", new String[] {
                            String.valueOf(mChannelId)
                    }, "song_order ASC");
            if (c != null) {
                if (c.getCount() > 0) {
                    mSongs.clear();

                    while (c.moveToNext()) {
                        OnlineSong onlineSong = new OnlineSong();
                        onlineSong.loadFromCursor(c);
                        mFullSongList.add(onlineSong);

                        // Status-6 rows go straight to the downloader, without the listener or
                        // mDownloadSongList, and stay out of the playlist.
                        if (isUpdateSong(onlineSong)) {
                            mSongDownloader.download(onlineSong);
                        } else if (isPlaylistSong(onlineSong)) {
                            mSongs.add(onlineSong);

                            // A status-1 song with no file on disk drops to 0. Songs at 0 or 3 are
                            // then queued as 0, a change made in memory only.
                            if (onlineSong.status == 1) {
                                if (!new File(onlineSong.path).exists()) {
                                    onlineSong.status = 0;
                                }
                            }

                            if (onlineSong.status == 0 ||
                                    onlineSong.status == 3) {
                                onlineSong.status = 0;
                                download(onlineSong);
                            }
                        }
                    }

                    onSongProviderReady();
                }
                c.close();
            }

            // Runs even when nothing was loaded, so the reversal matches the current order.
            int playbackOrder = mPlaybackOrder;
            mPlaybackOrder = 0;
            setPlaybackOrder(playbackOrder);
        }
    }

    /**
     * Once READY, the state stays READY. Otherwise the first playlist song at 5, 3 or 0 decides
     * between paused, failed and downloading; with none of those it is READY if the list is
     * non-empty and UNKNOWN if empty. Example: [1, 3, 5] gives FAILED. The callback is told on
     * every call.
     */
    public void initStatus() {
        int status = mStatus;
        if (status != STATUS_READY) {
            status = mSongs.isEmpty() ? STATUS_UNKNOWN : STATUS_READY;

            synchronized (mSongs) {
                for (Song song : mSongs) {
                    OnlineSong onlineSong = (OnlineSong) song;
                    if (onlineSong.status == 5) {
                        status = STATUS_DOWNLOAD_PAUSED;
                        break;
                    } else if (onlineSong.status == 3) {
                        status = STATUS_DOWNLOAD_FAILED;
                        break;
                    } else if (onlineSong.status == 0) {
                        status = STATUS_DOWNLOADING;
                        break;
                    }
                }
            }
        }
        mStatus = status;

        VLog.debug(TAG, "song provider status: " + mStatus);

        if (mOnlineSongProviderCallback != null) {
            mOnlineSongProviderCallback.onStatusChanged();
        }
    }

    /**
     * Compares each createdTime with the one before it, starting from 0, and counts ties as
     * ascending. Times [30, 20, 10] give 1 ascending and 2 descending, so it returns 1.
     */
    protected int calculatePlaybackOrder() {
        int ascendingSong = 0;
        int descendingSong = 0;
        long lastUpdateTime = 0;
        for (Song song : mSongs) {
            OnlineSong onlineSong = (OnlineSong) song;
            if (onlineSong.createdTime >= lastUpdateTime) {
                ascendingSong++;
            } else {
                descendingSong++;
            }
            lastUpdateTime = onlineSong.createdTime;
        }
        return descendingSong > ascendingSong ? 1 : 0;
    }

    /**
     * Playlist songs are those whose status is not 2, 4 or 6.
     */
    protected boolean isPlaylistSong(OnlineSong onlineSong) {
        return onlineSong.status != 2 &&
                onlineSong.status != 4 &&
                onlineSong.status != 6;
    }

    protected boolean isUpdateSong(OnlineSong onlineSong) {
        return onlineSong.status == 6;
    }

    /**
     * Null text fields are stored as empty strings. The new row's id is not read back, so
     * in-memory ids come from the next reload.
     */
    protected void insertSongToDB(OnlineSong onlineSong) {
        if (onlineSong.downloadPath != null) {
            ContentValues values = new ContentValues();
            values.put("_data",
                    onlineSong.path != null ? onlineSong.path : "");
            values.put("title",
                    onlineSong.title != null ? onlineSong.title : "");
            values.put("artist",
                    onlineSong.artist != null ? onlineSong.artist : "");
            values.put("duration", onlineSong.duration);
            values.put("trackId", onlineSong.trackId);
            values.put("channelId", onlineSong.channelId);
            values.put("created_time", onlineSong.createdTime);
            values.put("download_path",
                    onlineSong.downloadPath != null ? onlineSong.downloadPath : "");
            values.put("status", onlineSong.status);
            values.put("song_order", onlineSong.songOrder);
            mContext.getContentResolver().insert(MusicContentProvider.onlineUri, values);
        }
    }

    /**
     * Writes only the status column, matched by the song's row id.
     */
    private void updateSong(OnlineSong onlineSong) {
        ContentValues values = new ContentValues();
        values.put("status", onlineSong.status);

        String[] selectionArgs = {String.valueOf(onlineSong.id)};

        mContext.getContentResolver().update(MusicContentProvider.onlineUri, values,
                "_id=?", selectionArgs);
    }

    /**
     * Inserts on a new thread, then reloads on the main looper. synchronized covers only starting
     * the thread.
     */
    protected synchronized void initSongsDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                insertSongsToDB();
                Handler mHandler = new Handler(mContext.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadSongsFromContentProvider();
                        initStatus();

                        // Recomputed unconditionally here because the whole list was just fetched,
                        // unlike load, which guesses only once.
                        mPlaybackOrder = calculatePlaybackOrder();
                        mIsCalculatedPlaybackOrder = true;
                        int playbackOrder = mPlaybackOrder;
                        mPlaybackOrder = 0;
                        setPlaybackOrder(playbackOrder);
                    }
                });
            }
        }).start();
    }

    /**
     * A trackId not stored yet is inserted with status 6. Known tracks only get the new
     * song_order, so stored rows follow the remote order. The reload then starts downloads for the
     * status-6 rows.
     */
    protected void updateSongsDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (OnlineSong onlineSong : mAvailableSongList) {
                    if (isNewSong(onlineSong)) {
                        onlineSong.status = 6;
                        insertSongToDB(onlineSong);
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("song_order", onlineSong.songOrder);

                        String[] selectionArgs = {
                                String.valueOf(onlineSong.trackId), String.valueOf(onlineSong.channelId)
                        };

                        mContext.getContentResolver().update(MusicContentProvider.onlineUri, values,
                                "trackId=? AND channelId=?",
                                selectionArgs);
                    }
                }

                Handler mHandler = new Handler(mContext.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadSongsFromContentProvider();
                    }
                });
            }
        }).start();
    }

    /**
     * Linear scan of mFullSongList using compareById; a song matching any stored row is not new.
     */
    protected boolean isNewSong(OnlineSong onlineSong) {
        boolean result = true;
        for (OnlineSong fullOnlineSong : mFullSongList) {
            if (fullOnlineSong.compareById(onlineSong) == 0) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    protected String getObjectId() {
        return OBJECT_ID + mChannelId;
    }

    @Override
    protected void readObject(JSONObject jsonObject) throws JSONException {
        super.readObject(jsonObject);
        // Falls back to -1 and false when a key is absent.
        mLastCachedSongId = jsonObject.optLong(KEY_LAST_CACHED_SONG_ID, -1);
        mIsCalculatedPlaybackOrder = jsonObject.optBoolean(KEY_CALCULATE_PLAYBACK_ORDER, false);
    }

    @Override
    protected void writeObject(JSONObject jsonObject) throws JSONException {
        super.writeObject(jsonObject);
        jsonObject.put(KEY_LAST_CACHED_SONG_ID, mLastCachedSongId);
        jsonObject.put(KEY_CALCULATE_PLAYBACK_ORDER, mIsCalculatedPlaybackOrder);
    }

    private final static String KEY_LAST_CACHED_SONG_ID = "last_cached_song_id";
    private final static String KEY_CALCULATE_PLAYBACK_ORDER = "calculate_playback_order";
    private final static String OBJECT_ID = "online_song_provider_";

}

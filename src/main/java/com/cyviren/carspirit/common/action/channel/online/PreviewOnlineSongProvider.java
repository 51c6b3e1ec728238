/*
 * Builds a preview playlist for one channel. loadSongs asks a ChannelInfoClient for the channel's
 * tracks and turns each track into an OnlineSong whose play path and download path are the same
 * remote URL. The songs are sorted by track id, then by creation time, copied into the inherited
 * mSongs list, and onSongProviderReady is called. setChannelId must come before loadSongs, because
 * the id is read both for the request and to tag each song.
 */
package com.cyviren.carspirit.common.action.channel.online;

import android.content.Context;

import com.cyviren.carspirit.common.player.OnlineSong;
import com.cyviren.carspirit.common.player.SongProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class PreviewOnlineSongProvider extends SongProvider {

    /**
     * Stays 0 until setChannelId is called; a request for channel 0 is made if loadSongs runs
     * first.
     */
    int mChannelId = 0;
    /**
     * Scratch list where songs are built and sorted before being copied into mSongs.
     */
    List<OnlineSong> mOnlineSongList = null;

    public PreviewOnlineSongProvider(Context context) {
        super(context);

        mOnlineSongList = new ArrayList<OnlineSong>();
    }

    public void setChannelId(int channelId) {
        mChannelId = channelId;
    }

    @Override
    public void loadSongs() {
        getSongs();
    }

    private void getSongs() {
        ChannelInfoClient infoClient = new ChannelInfoClient();
        // Only the track callback does any work; the category, album and failure callbacks are
        // empty, so a failed request never signals readiness.
        infoClient.setChannelInfoUpdatedListener(new ChannelInfoClient.ChannelInfoUpdatedListener() {

            @Override
            public void onChannelCategoryInfoUpdated(
                    List<ChannelInfoClient.ChannelCategoryInfo> categoryInfoList) {
            }

            @Override
            public void onChannelAlbumInfoUpdated(
                    List<ChannelInfoClient.ChannelAlbumInfo> albumInfoList) {
            }

            @Override
            public void onChannelTrackInfoUpdated(
                    List<ChannelInfoClient.ChannelTrackInfo> trackInfoList, boolean hasHighQuality) {

                // Both lists are cleared first, so a repeated callback replaces the playlist
                // instead of appending duplicates.
                mSongs.clear();
                mOnlineSongList.clear();
                for(ChannelInfoClient.ChannelTrackInfo trackInfo : trackInfoList) {
                    OnlineSong song = new OnlineSong();
                    song.id = trackInfo.trackId;
                    song.path = trackInfo.playUrl64;
                    song.title = trackInfo.title.trim();
                    song.artist = trackInfo.albumTitle;
                    // Scales by 1000 and truncates, e.g. a duration of 245.5 becomes 245500.
                    song.duration = (long)(trackInfo.duration*1000);
                    song.trackId = trackInfo.trackId;
                    song.channelId = mChannelId;
                    song.status = 1;
                    song.downloadPath = trackInfo.playUrl64;
                    try {
                        // A new formatter is built per track and uses the default time zone; on a
                        // parse failure the trace is printed and createdTime is left as it was.
                        song.createdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(trackInfo.trackCreatedAt).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    mOnlineSongList.add(song);
                }

                Collections.sort(mOnlineSongList, new Comparator<OnlineSong>() {

                    @Override
                    public int compare(OnlineSong lhs, OnlineSong rhs) {
                        // Ascending by trackId, with ties ordered by createdTime; e.g. ids 7 and 5
                        // give 1, so track 5 comes first.
                        if (lhs.trackId > rhs.trackId) return 1;
                        else if (lhs.trackId == rhs.trackId) {
                            if (lhs.createdTime > rhs.createdTime) return 1;
                            else if (lhs.createdTime < rhs.createdTime) return -1;
                            else return 0;
                        } else return -1;
                    }

                });

                mSongs.addAll(mOnlineSongList);
                onSongProviderReady();
            }

            @Override
            public void onFailed() {
            }

        });

        // Returns before the tracks arrive; the listener above fills the list later.
        infoClient.getChannelTrackInfo(mChannelId, 1);
    }

    @Override
    protected String getObjectId() {
        // This provider keeps no saved state; it has no object id and empty JSON read/write hooks.
        return null;
    }

    @Override
    protected void readObject(JSONObject jObject) {
    }

    @Override
    protected void writeObject(JSONObject jObject) {
    }

}

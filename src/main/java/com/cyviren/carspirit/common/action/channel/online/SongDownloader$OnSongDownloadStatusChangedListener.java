package com.cyviren.carspirit.common.action.channel.online;

import com.cyviren.carspirit.common.player.OnlineSong;

/**
 * Registered per channel id. onDownloadFinished also fires on pause and cancel.
 */
public interface SongDownloader$OnSongDownloadStatusChangedListener {
    void onDownloaded();
    void onDownloadFinished(OnlineSong song);
}

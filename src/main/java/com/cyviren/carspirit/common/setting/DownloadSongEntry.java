/*
 * Pairs one online song with its checked flag for the download-song setting screen, keeping a
 * reference to that screen's activity.
 */
package com.cyviren.carspirit.common.setting;

import com.cyviren.carspirit.common.player.OnlineSong;

class DownloadSongEntry {
    final DownloadSongSettingActivity activity;

    public OnlineSong track = null;
    public boolean checked = false;

    public DownloadSongEntry(DownloadSongSettingActivity activity, OnlineSong track, boolean checked) {
        this.activity = activity;
        this.track = track;
        this.checked = checked;
    }

}

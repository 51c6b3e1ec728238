/*
 * Callback from the online song provider that pushes each status change to the UI thread, where a
 * refresh reloads the song list and redraws the adapter.
 */
package com.cyviren.carspirit.common.setting;

import com.cyviren.carspirit.common.action.channel.online.OnlineSongProvider.OnlineSongProviderCallback;

class DownloadSongCallback implements OnlineSongProviderCallback {

    final DownloadSongSettingActivity activity;

    DownloadSongCallback(
            final DownloadSongSettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStatusChanged() {
        // The refresh touches the song list and adapter, so it is posted with runOnUiThread rather
        // than run in the caller's thread.
        activity.runOnUiThread(new DownloadSongRefreshRunnable(this));
    }
}

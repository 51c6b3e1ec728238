package com.cyviren.carspirit.common.setting;

class DownloadSongRefreshRunnable implements Runnable {
    final DownloadSongCallback owner;

    DownloadSongRefreshRunnable(final DownloadSongCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reloads the songs for the tab currently shown, so the list matches it.
        owner.activity.songs = owner.activity.loadSongs(owner.activity.currentTab);
        owner.activity.songAdapter.notifyDataSetChanged();
    }
}

package com.cyviren.carspirit.common.setting;

class DownloadSongRefreshRunnable implements Runnable {
    final DownloadSongCallback owner;

    DownloadSongRefreshRunnable(final DownloadSongCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reloads the songs for the tab currently shown, so the list matches it. In edit mode the
        // selection, which follows songs by index, is rebuilt with them.
        owner.activity.songs = owner.activity.loadSongs(owner.activity.currentTab);
        if (owner.activity.editState == 2) {
            owner.activity.setAllSelected(owner.activity.allSelected);
        }
        owner.activity.songAdapter.notifyDataSetChanged();
    }
}

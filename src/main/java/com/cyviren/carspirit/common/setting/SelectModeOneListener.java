/*
 * Switches the song screen to tab 1. It reloads that tab's songs, redraws the list, marks the tab
 * as selected and leaves edit mode.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;

class SelectModeOneListener implements View.OnClickListener {

    final DownloadSongSettingActivity activity;

    SelectModeOneListener(DownloadSongSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentTab must be set before loadSongs and selectTab, which both read it.
        activity.currentTab = 1;
        activity.songs = activity.loadSongs(activity.currentTab);
        activity.songAdapter.notifyDataSetChanged();
        activity.selectTab(activity.currentTab);
        // Edit mode is left after the reload, so any selection held for the old tab does not stay
        // active.
        activity.exitEditMode();
    }

}

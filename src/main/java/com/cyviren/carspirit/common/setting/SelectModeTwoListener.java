/*
 * Switches the song screen to tab 2. It reloads that tab's songs, redraws the list, marks the tab
 * as selected and leaves edit mode.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;

class SelectModeTwoListener implements View.OnClickListener {

    final DownloadSongSettingActivity activity;

    SelectModeTwoListener(DownloadSongSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentTab must be set before loadSongs and selectTab, which both read it.
        activity.currentTab = 2;
        activity.songs = activity.loadSongs(activity.currentTab);
        activity.songAdapter.notifyDataSetChanged();
        activity.selectTab(activity.currentTab);
        // Edit mode is left after the reload, so a selection held for the old tab does not stay
        // active.
        activity.exitEditMode();
    }

}

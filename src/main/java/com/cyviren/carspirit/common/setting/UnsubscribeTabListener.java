/*
 * Switches the download song screen to tab 3: it loads that tab's songs, redraws the list, marks
 * the tab and leaves edit mode.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;

class UnsubscribeTabListener implements View.OnClickListener {

    final DownloadSongSettingActivity activity;

    UnsubscribeTabListener(DownloadSongSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentTab = 3;
        // The songs are replaced before notifyDataSetChanged, so the redraw reads the new tab's
        // list.
        activity.songs = activity.loadSongs(activity.currentTab);
        activity.songAdapter.notifyDataSetChanged();
        activity.selectTab(activity.currentTab);
        activity.exitEditMode();
    }

}

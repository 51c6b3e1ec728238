package com.cyviren.carspirit.common.setting;

import android.view.View;

class SelectModeTwoListener implements View.OnClickListener {

    final DownloadSongSettingActivity activity;

    SelectModeTwoListener(DownloadSongSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentTab must be set before getSongByMode and resetTabMode, which both read it.
        activity.currentTab = 2;
        activity.songs = activity.getSongByMode(activity.currentTab);
        activity.songAdapter.notifyDataSetChanged();
        activity.resetTabMode(activity.currentTab);
        activity.exitEditMode();
    }

}

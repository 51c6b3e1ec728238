package com.cyviren.carspirit.common.setting;

import android.view.View;

class SelectModeOneListener implements View.OnClickListener {

    final DownloadSongSettingActivity activity;

    SelectModeOneListener(DownloadSongSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentTab must be set before getSongByMode and resetTabMode, which both read it.
        activity.currentTab = 1;
        activity.songs = activity.getSongByMode(activity.currentTab);
        activity.songAdapter.notifyDataSetChanged();
        activity.resetTabMode(activity.currentTab);
        activity.exitEditMode();
    }

}

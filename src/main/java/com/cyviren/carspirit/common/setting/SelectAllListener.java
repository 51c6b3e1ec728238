/*
 * Toggles select-all on the download song screen: it flips allSelected, applies the new value to
 * the songs, and then redraws the list.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;

class SelectAllListener implements View.OnClickListener {

    final DownloadSongSettingActivity activity;

    SelectAllListener(DownloadSongSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allSelected = !activity.allSelected;
        activity.setAllSelected(activity.allSelected);
        // Without this step the list would keep showing the old check states.
        activity.songAdapter.notifyDataSetChanged();
    }

}

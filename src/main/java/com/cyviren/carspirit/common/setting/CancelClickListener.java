/*
 * Leaves edit mode on the download song settings screen when the cancel view is tapped.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final DownloadSongSettingActivity activity;

    CancelClickListener(DownloadSongSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitEditMode();
    }

}

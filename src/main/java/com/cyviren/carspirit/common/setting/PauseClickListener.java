/*
 * Asks the download song settings screen to apply batch action 1 when the pause view is tapped.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;

class PauseClickListener implements View.OnClickListener {

    final DownloadSongSettingActivity activity;

    PauseClickListener(DownloadSongSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyBatchAction(1);
    }

}

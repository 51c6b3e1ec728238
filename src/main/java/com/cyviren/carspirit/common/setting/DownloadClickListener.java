/*
 * Asks the download song settings screen to apply batch action 0 when the download view is tapped.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {

    final DownloadSongSettingActivity activity;

    DownloadClickListener(DownloadSongSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyBatchAction(0);
    }

}

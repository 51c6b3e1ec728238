/*
 * Asks the download song settings screen to apply batch action 2 when the delete view is tapped.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final DownloadSongSettingActivity activity;

    DeleteClickListener(DownloadSongSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyBatchAction(2);
    }

}

/*
 * Dialog handler that sets the activity's qqActionView image back to unchecked, changing only the
 * image and not the saved filter.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

import com.cyviren.carspirit.common.DrawableResources;

class ReaderSwitchRevertSecondListener implements DialogInterface.OnClickListener {

    final NotificationReaderSettingActivity activity;

    ReaderSwitchRevertSecondListener(
            final NotificationReaderSettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(
                        DialogInterface dialog, int which) {
        this.activity.qqActionView.setImageResource(DrawableResources.btn_uncheck);
    }

}

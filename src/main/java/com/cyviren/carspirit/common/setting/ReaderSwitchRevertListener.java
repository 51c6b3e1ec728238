/*
 * Dialog handler that sets the activity's wechatActionView image back to unchecked. It only
 * changes the image; it does not touch the saved filter state.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

import com.cyviren.carspirit.common.DrawableResources;

class ReaderSwitchRevertListener implements DialogInterface.OnClickListener {

    final NotificationReaderSettingActivity activity;

    ReaderSwitchRevertListener(
            final NotificationReaderSettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(
                        DialogInterface dialog, int which) {
        this.activity.wechatActionView.setImageResource(DrawableResources.btn_uncheck);
    }

}

/*
 * Handles a choice in the headset dialog. Item 0 disables the headset feature and shows the
 * disabled label. Any other choice opens the preferred-headset dialog.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

import com.cyviren.carspirit.common.StringResources;

class SettingChoiceListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingChoiceListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            DialogInterface dialog, int which) {
        if (which == 0) {
            activity.headset.setEnabled(false);
            activity.headsetValue.setText(StringResources.disable);
        } else {
            activity.showPreferredHeadsetDialog();
        }

        // The dialog is closed in both branches, after the next dialog has been requested.
        dialog.dismiss();
    }

}

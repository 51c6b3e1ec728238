/*
 * Dialog handler that turns the headset feature off, shows the disabled label in the setting row,
 * then closes the dialog.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

import com.cyviren.carspirit.common.StringResources;

class DisableSettingListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    DisableSettingListener(
            SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            DialogInterface dialog, int which) {
        activity.headset.setEnabled(false);
        activity.headsetValue.setText(StringResources.disable);

        dialog.dismiss();
    }

}

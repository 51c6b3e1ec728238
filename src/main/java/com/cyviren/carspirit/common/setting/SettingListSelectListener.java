/*
 * Applies the headset device picked from a list dialog. It enables the headset feature, selects
 * the device and shows its name.
 */
package com.cyviren.carspirit.common.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

class SettingListSelectListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    /**
     * items must match the dialog's list order, since the checked position indexes into it.
     */
    private final List items;

    SettingListSelectListener(SettingActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(
            DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        int selectedId = alertDialog.getListView().getCheckedItemPosition();
        // The entries must be Strings; with nothing checked the position is -1 and get throws.
        final String selectedDevice = (String) items.get(selectedId);

        activity.headset.setEnabled(true);
        activity.headset.selectDevice(selectedDevice);

        activity.headsetValue.setText(selectedDevice);
        dialog.dismiss();
    }

}

/*
 * Applies the navigator chosen in the settings dialog and shows its app name in the row.
 */
package com.cyviren.carspirit.common.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 设置界面中的对话框选择操作的事件处理器
 */
class SettingDialogSelectListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingDialogSelectListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        // The choice is read from the list view's checked position, not from which. An item must
        // be checked: with none checked the position is -1 and navigationIds.get throws.
        int selectedId = alertDialog.getListView().getCheckedItemPosition();

        activity.navigationService.selectNavigator(activity.navigationIds
                .get(selectedId));
        // The label is read back from the navigation service, so it shows the navigator the
        // service actually selected.
        activity.navigationValue.setText(activity.navigationService.getCurrentNavigator()
                .getAppName());

        dialog.dismiss();
    }

}

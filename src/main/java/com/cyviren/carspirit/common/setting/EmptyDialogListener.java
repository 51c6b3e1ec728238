/*
 * Dialog handler that does nothing; AlertDialog closes itself after a button click, so the button
 * just closes the dialog.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    EmptyDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            DialogInterface dialog, int which) {

    }

}

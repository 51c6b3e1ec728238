/*
 * Dialog button handler that only closes the dialog it belongs to; the stored activity reference
 * is not used by onClick.
 */
package com.cyviren.carspirit.common.setting;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    CancelDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

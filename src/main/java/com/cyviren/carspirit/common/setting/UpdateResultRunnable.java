/*
 * Shows the result of an update check on the UI thread. State 1 opens the software update dialog
 * with the returned info and an orientation listener; any other state shows an up-to-date toast.
 */
package com.cyviren.carspirit.common.setting;

import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ui.SoftwareUpdateDialog;
import com.cyviren.vdrivo.utility.UpdateInfo;

class UpdateResultRunnable implements Runnable {

    final UpdateCheckCallback owner;

    private final UpdateInfo info;

    UpdateResultRunnable(
            final UpdateCheckCallback owner, final UpdateInfo info) {

        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        if (this.info.getState() == 1) {
            SoftwareUpdateDialog dialog = new SoftwareUpdateDialog(owner.owner.holder.activity);
            dialog.setUpdateInfo(this.info);
            // The listener lets the dialog lock the activity's orientation while it runs and
            // release it afterwards.
            dialog.setListener(new UpdateDialogListener(this));
            dialog.show();
        } else {
            Toast.makeText(
                    owner.owner.holder.activity,
                    StringResources.software_uptodate,
                    Toast.LENGTH_SHORT).show();
        }
    }

}

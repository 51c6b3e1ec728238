/*
 * Receives the result of an update check. It closes the progress dialog if it is showing, then
 * posts the result to the UI thread, where UpdateResultRunnable shows it.
 */
package com.cyviren.carspirit.common.setting;

import com.cyviren.vdrivo.utility.UpdateCallback;
import com.cyviren.vdrivo.utility.UpdateInfo;

class UpdateCheckCallback implements UpdateCallback {

    final ServiceBindRunnable owner;

    UpdateCheckCallback(
            final ServiceBindRunnable owner) {

        this.owner = owner;
    }

    @Override
    public void onUpdateResult(
                               final UpdateInfo info) {

        // The dialog is checked for null and for showing, so a result that arrives with no dialog
        // up is fine.
        if (owner.holder.activity.progressDialog != null && owner.holder.activity.progressDialog.isShowing()) {
            owner.holder.activity.progressDialog.dismiss();
        }
        owner.holder.activity.runOnUiThread(new UpdateResultRunnable(this, info));
    }

}

/*
 * Handles a click by showing a non-cancelable "checking for update" progress dialog on the owning
 * activity, then posting a ServiceBindRunnable, built from this listener and the service, to the
 * main looper one second later. When no shared service instance exists, the click does nothing.
 */
package com.cyviren.carspirit.common.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.vdrivo.VDrivoService;

class CheckUpdateListener2 implements View.OnClickListener {
    final AboutActivity activity;

    CheckUpdateListener2(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VDrivoService vdservice = VDrivoService.getInstance();
        if (vdservice != null) {
            // The dialog is stored in the activity's field rather than a local, so code holding
            // the activity can reach it after this method returns.
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(activity.getString(StringResources.progress_dialog_check_update));
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            Handler handler = new Handler(
                    activity.getMainLooper());
            handler.postDelayed(
                    new ServiceBindRunnable(this, vdservice), 1000L);
        }
    }
}

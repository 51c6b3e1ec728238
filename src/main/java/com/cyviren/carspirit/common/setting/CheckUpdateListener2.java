package com.cyviren.carspirit.common.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.vdrivo.VDrivoService;

/**
 * Check-update click handler for AboutActivity. Does nothing when the service instance is missing.
 */
class CheckUpdateListener2 implements View.OnClickListener {
    final AboutActivity aboutActivity;

    CheckUpdateListener2(AboutActivity activity) {
        this.aboutActivity = activity;
    }

    @Override
    public void onClick(View v) {
        VDrivoService vdservice = VDrivoService.getInstance();
        if (vdservice != null) {
            aboutActivity.progressDialog = new ProgressDialog(aboutActivity);
            aboutActivity.progressDialog.setMessage(aboutActivity.getString(StringResources.progress_dialog_check_update));
            // Not cancelable, so it stays up until code dismisses it through the activity's
            // progressDialog field.
            aboutActivity.progressDialog.setCancelable(false);
            aboutActivity.progressDialog.show();
            Handler handler = new Handler(
                    aboutActivity.getMainLooper());
            // Runs on the main looper after 1000 ms, by which time the progress dialog is already
            // showing.
            handler.postDelayed(
                    new ServiceBindRunnable(this, vdservice), 1000L);
        }
    }
}

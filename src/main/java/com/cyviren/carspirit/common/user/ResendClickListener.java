/*
 * Restarts SMS verification when the resend button is tapped, leaving the steps to the activity.
 */
package com.cyviren.carspirit.common.user;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final SmsVerifyActivity activity;

    ResendClickListener(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.restartVerification();
    }
}

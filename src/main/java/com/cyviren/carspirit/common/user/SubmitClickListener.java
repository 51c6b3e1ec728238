/*
 * Submits the typed code: it hides the keyboard, shows progress and disables the next button so
 * repeated taps send nothing more, then passes the phone number and trimmed input to
 * smsVerifyManager.
 */
package com.cyviren.carspirit.common.user;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SmsVerifyActivity activity;
    
    SubmitClickListener(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.showProgressDialog();
        activity.nextButton.setEnabled(false);
        activity.smsVerifyManager.verifyCode(activity.phoneNumber,
                activity.codeInput.getText().toString().trim());
    }
}

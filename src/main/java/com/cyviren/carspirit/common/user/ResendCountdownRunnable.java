/*
 * One tick of the resend countdown. It lowers SmsVerifyActivity's counter, then re-enables the
 * resend button at zero or schedules the next tick through startCountdown, which posts this
 * runnable again one second later.
 */
package com.cyviren.carspirit.common.user;

import com.cyviren.carspirit.common.StringResources;

class ResendCountdownRunnable implements Runnable {
    final SmsVerifyActivity activity;

    ResendCountdownRunnable(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        if (activity.countdownSeconds <= 0) {
            activity.resendButton.setText(StringResources.resend);
            activity.resendButton.setEnabled(true);
        }
        else {
            activity.startCountdown();
        }
    }
}

/*
 * Receives the username-check result and posts it, together with the checked number, to
 * NavigateToVerifyRunnable on the activity's UI thread, since that runnable changes views.
 */
package com.cyviren.carspirit.common.user;

class RegisterCheckCallback implements ResultCallback {
    final NextClickListener activity;

    private final String phoneNumber;

    RegisterCheckCallback(NextClickListener activity, String phoneNumber) {
        this.activity = activity;

        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResult(int result) {
        activity.activity.runOnUiThread(new NavigateToVerifyRunnable(this, result, phoneNumber));
    }
}

/*
 * Passes a registration result from the request's thread to the UI thread of the password screen.
 */
package com.cyviren.carspirit.common.user;

class RegisterCallback implements ResultCallback {
    final PasswordActivity activity;

    RegisterCallback(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        activity.runOnUiThread(new RegisterResultRunnable(this, result));
    }
}

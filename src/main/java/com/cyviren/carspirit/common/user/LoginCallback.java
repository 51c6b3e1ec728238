/*
 * Hands a login result, which arrives on the request's thread, to the UI thread.
 */
package com.cyviren.carspirit.common.user;

class LoginCallback implements ResultCallback {
    final LoginClickListener activity;

    LoginCallback(LoginClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        // The login screen is reached through the click listener that made this callback.
        activity.activity.runOnUiThread(new LoginResultRunnable(this, result));
    }
}

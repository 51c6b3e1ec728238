/*
 * Applies a login result to LoginActivity, reached through the parent callback's click listener.
 * It closes the progress dialog, then either opens MainActivity or shows an error and focuses the
 * field concerned.
 */
package com.cyviren.carspirit.common.user;

import android.content.Intent;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.vdrivo.MainActivity;

class LoginResultRunnable implements Runnable {
    final LoginCallback parent;

    private final int result;

    LoginResultRunnable(LoginCallback parent, int result) {
        this.parent = parent;

        this.result = result;
    }

    @Override
    public void run() {
        parent.activity.activity.dismissProgressDialog();

        // 5000 is the code LoginResponseHandler treats as logged in. The broadcast afterwards
        // reaches the register-complete receiver that each BaseUserActivity registered in
        // onCreate.
        if (result == 5000) {
            // Switch to main activity
            Intent msgIntent = new Intent(parent.activity.activity, MainActivity.class);
            msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            parent.activity.activity.startActivity(msgIntent);
            parent.activity.activity.sendRegisterCompleteBroadcast();
        }
        else if (result == 5001) {
            parent.activity.activity.showErrorAndFocus(StringResources.invalid_user, parent.activity.activity.phoneInput);
        }
        else if (result == 5002) {
            parent.activity.activity.showErrorAndFocus(StringResources.invalid_password, parent.activity.activity.passwordInput);
        }
        else {
            parent.activity.activity.showErrorAndFocus(StringResources.login_failed, parent.activity.activity.loginButton);
        }
    }
}

/*
 * Applies a register or change-password result to PasswordActivity. It closes the progress dialog,
 * then on 0 opens MainActivity in a new task and broadcasts completion; otherwise it shows an
 * error focused on the complete button or the password field.
 */
package com.cyviren.carspirit.common.user;

import android.content.Intent;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.vdrivo.MainActivity;

class RegisterResultRunnable implements Runnable {
    final RegisterCallback parent;

    private final int result;

    RegisterResultRunnable(RegisterCallback parent, int result) {
        this.parent = parent;

        this.result = result;
    }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();

        if (result == 0) {
            // Switch to main activity
            Intent msgIntent = new Intent(parent.activity, MainActivity.class);
            msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            parent.activity.startActivity(msgIntent);
            parent.activity.sendRegisterCompleteBroadcast();
        }
        else if (result == -10) {
            parent.activity.showErrorAndFocus(StringResources.register_failed, parent.activity.completeButton);
        }
        else if (result == -1) {
            parent.activity.showErrorAndFocus(StringResources.duplicate_user_name, parent.activity.completeButton);
        }
        else if (result == -2) {
            parent.activity.showErrorAndFocus(StringResources.register_failed, parent.activity.passwordInput);
        }
        else if (result == -11 || result == -12) {
            parent.activity.showErrorAndFocus(StringResources.error_ssl, parent.activity.completeButton);
        }
    }
}

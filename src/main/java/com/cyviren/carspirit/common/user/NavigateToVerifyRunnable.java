/*
 * Decides the next step after the username check for both registration and password reset. It uses
 * the is_register extra of the phone-entry activity reached through the parent callback and its
 * listener, and closes that activity's progress dialog first.
 */
package com.cyviren.carspirit.common.user;

import android.content.Intent;

import com.cyviren.carspirit.common.StringResources;

class NavigateToVerifyRunnable implements Runnable {
    final RegisterCheckCallback parent;

    private final int result;

    private final String phoneNumber;

    NavigateToVerifyRunnable(RegisterCheckCallback parent, int result, String phoneNumber) {
        this.parent = parent;

        this.result = result;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        parent.activity.activity.dismissProgressDialog();
        // Navigate to verify activity
        boolean isRegister = parent.activity.activity.getIntent().getBooleanExtra("is_register", false);
        // Registration proceeds only when the name is free (0), and reset only when it exists
        // (positive). So with is_register true, a result of 1 shows the duplicate-name error; with
        // it false, a 0 shows invalid user.
        if ((result == 0 && isRegister) ||
                result > 0 && !isRegister) {
            Intent intent = new Intent(parent.activity.activity, SmsVerifyActivity.class);
            intent.putExtra("is_register", isRegister);
            intent.putExtra("phone_number", phoneNumber);
            parent.activity.activity.startActivity(intent);
        }
        else if (result < 0) {
            parent.activity.activity.showErrorAndFocus(result == -10 ? StringResources.error_no_network : StringResources.error_ssl, parent.activity.activity.phoneInput);
        }
        else if (isRegister) {
            parent.activity.activity.showErrorAndFocus(StringResources.duplicate_user_name, parent.activity.activity.phoneInput);
        }
        else {
            parent.activity.activity.showErrorAndFocus(StringResources.invalid_user, parent.activity.activity.phoneInput);
        }
    }
}

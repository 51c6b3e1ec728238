/*
 * Validates the new password pair, then sends either a register or a change-password request,
 * chosen by the is_register extra. The phone number serves as the username.
 */
package com.cyviren.carspirit.common.user;

import android.view.View;

import com.cyviren.carspirit.common.CarSpiritApplication;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.utils.VLog;

class PasswordClickListener implements View.OnClickListener {
    final PasswordActivity activity;

    PasswordClickListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();

        String password = activity.passwordInput.getText().toString().trim();
        String repassword = activity.repasswordInput.getText().toString().trim();

        // Checks run in order, so a short password is reported before a mismatch. Length is
        // counted after trimming: "  abc  " counts as 3 characters and is rejected.
        if (password.length() < 6) {
            activity.showErrorAndFocus(StringResources.password_is_too_short, activity.passwordInput);
        }
        else if (!password.equals(repassword)) {
            activity.showErrorAndFocus(StringResources.password_mismatch_message, activity.repasswordInput);
        }
        else {
            VLog.debug("TEST", "phone number: " + activity.phoneNumber);
            activity.showProgressDialog();
            UserAccount manager = ((CarSpiritApplication) activity.getApplication()).getController();
            // Both branches report through the same registerCallback, and its result runnable
            // dismisses the dialog shown just above.
            if (activity.getIntent().getBooleanExtra("is_register", false)) {
                // Register user
                manager.register(activity.phoneNumber, password, activity.registerCallback);
            }
            else {
                // Change password
                manager.changePassword(activity.phoneNumber, password, activity.registerCallback);
            }
        }
    }
}

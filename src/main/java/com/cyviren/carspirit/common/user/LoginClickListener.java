/*
 * Validates the login form and starts the login request through the application's UserAccount. A
 * LoginCallback built on this listener receives the outcome.
 */
package com.cyviren.carspirit.common.user;

import android.view.View;
import android.widget.Toast;

import com.cyviren.carspirit.common.CarSpiritApplication;
import com.cyviren.carspirit.common.StringResources;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();

        String username = activity.phoneInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();

        // Check username
        if (!activity.isValidPhoneNumber(username) || password.isEmpty()) {
            Toast.makeText(activity, activity.getString(StringResources.invalid_login_info), Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is shown before the request so that LoginResultRunnable's
        // dismissProgressDialog has something to close.
        activity.showProgressDialog();

        // Send login request with password
        UserAccount manager = ((CarSpiritApplication) activity.getApplication()).getController();
        manager.login(username, password, new LoginCallback(this));
    }
}

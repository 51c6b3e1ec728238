/*
 * Opens the phone number screen in password-change mode, the same screen RegisterClickListener
 * opens with is_register true.
 */
package com.cyviren.carspirit.common.user;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ChangePasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InputPhoneActivity.class);
        // False marks the non-registration flow for InputPhoneActivity.
        intent.putExtra("is_register", false);
        activity.startActivity(intent);
    }
}

/*
 * Opens the phone number screen in registration mode; ChangePasswordClickListener opens it with
 * is_register false.
 */
package com.cyviren.carspirit.common.user;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InputPhoneActivity.class);
        intent.putExtra("is_register", true);
        activity.startActivity(intent);
    }
}

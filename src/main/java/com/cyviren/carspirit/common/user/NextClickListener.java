/*
 * Checks the entered phone number, then asks the account controller whether that name is taken,
 * with a progress dialog shown meanwhile.
 */
package com.cyviren.carspirit.common.user;

import android.view.View;

import com.cyviren.carspirit.common.CarSpiritApplication;

class NextClickListener implements View.OnClickListener {
    final InputPhoneActivity activity;

    NextClickListener(InputPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();

        String phoneNumber = activity.phoneInput.getText().toString().trim();
        // An invalid number ends the click here, with no request sent.
        if (!activity.isValidPhoneNumber(phoneNumber)) {
            return;
        }

        // Shown before the asynchronous check; RegisterCheckCallback receives the number for the
        // next step.
        activity.showProgressDialog();

        UserAccount manager = ((CarSpiritApplication) activity.getApplication()).getController();
        manager.checkUsername(phoneNumber, new RegisterCheckCallback(this, phoneNumber));
    }
}

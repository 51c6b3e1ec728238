/*
 * Re-evaluates the phone screen's next button after every edit of the number field.
 */
package com.cyviren.carspirit.common.user;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final InputPhoneActivity activity;

    PhoneTextWatcher(InputPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, once the field already holds the new text; the decision is
        // left to the activity.
        activity.updateNextButtonState();
    }
}

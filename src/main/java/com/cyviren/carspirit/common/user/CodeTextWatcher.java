/*
 * Enables the SMS screen's next button only while the code field holds something.
 */
package com.cyviren.carspirit.common.user;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
    final SmsVerifyActivity activity;

    CodeTextWatcher(SmsVerifyActivity activity) {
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
        // Trimmed first, so a code of only spaces keeps the button disabled.
        activity.nextButton.setEnabled(!s.toString().trim().isEmpty());
    }
}

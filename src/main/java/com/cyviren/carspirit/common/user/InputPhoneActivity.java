/*
 * First screen of registration or password reset. It pre-fills the phone field from
 * getDefaultPhoneNumber and uses updateNextButtonState to enable the next button only while the
 * trimmed input is 11 characters long. The text watcher and the next-click listener are both built
 * on this activity.
 */
package com.cyviren.carspirit.common.user;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;

public class InputPhoneActivity extends BaseUserActivity
{
    EditText phoneInput = null;

    private View.OnClickListener nextClickListener = new NextClickListener(this);

    private TextWatcher phoneTextWatcher = new PhoneTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the dialog that a next click may show carries the
        // phone-check text.
        progressMessage = getString(StringResources.progress_dialog_check_phone_number_title);

        phoneInput = (EditText) findViewById(ViewIds.et_write_phone);
        phoneInput.addTextChangedListener(phoneTextWatcher);

        // The button starts disabled; it turns on only through updateNextButtonState once the
        // input passes the length check.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(nextClickListener);

        String phoneNumber = getDefaultPhoneNumber();
        phoneInput.setText(phoneNumber);
        phoneInput.setSelection(phoneNumber.length());
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_input_phone;
    }

    @Override
    protected int getTitleResId() {
        return StringResources.input_phone_number_title;
    }

    final void updateNextButtonState() {
        // Trimmed, so surrounding spaces neither count toward the 11 characters nor keep the
        // button off: " 12345678901 " enables it.
        String phoneNumber = phoneInput.getText().toString().trim();

        if (isValidPhoneNumber(phoneNumber)) {
            nextButton.setEnabled(true);
        }
        else {
            nextButton.setEnabled(false);
        }
    }
}

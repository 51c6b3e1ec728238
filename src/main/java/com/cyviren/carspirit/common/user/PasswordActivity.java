/*
 * Final step of registration or password reset. It reads the verified number from the phone_number
 * extra, hides the next control, and lets PasswordClickListener submit the two password fields.
 * The fields, completeButton, phoneNumber and registerCallback are package-visible so the listener
 * and RegisterResultRunnable can read them and move focus after a failure.
 */
package com.cyviren.carspirit.common.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;

public class PasswordActivity extends BaseUserActivity
{
    Button completeButton = null;

    EditText passwordInput = null;

    EditText repasswordInput = null;

    String phoneNumber = null;

    private View.OnClickListener completeClickListener = new PasswordClickListener(this);

    /**
     * One callback instance serves both register and changePassword requests, so both results go
     * through the same mapping in RegisterResultRunnable.
     */
    ResultCallback registerCallback = new RegisterCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressMessage = getString(StringResources.progress_dialog_register_title);

        // Stays null when the extra is absent; PasswordClickListener passes it on to UserAccount
        // as it is.
        phoneNumber = getIntent().getStringExtra("phone_number");
        nextButton.setVisibility(View.INVISIBLE);

        completeButton = (Button) findViewById(ViewIds.btn_complete);
        completeButton.setOnClickListener(completeClickListener);

        passwordInput = (EditText) findViewById(ViewIds.et_input_password);
        repasswordInput = (EditText) findViewById(ViewIds.et_reinput_password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_password;
    }

    @Override
    protected int getTitleResId() {
        return StringResources.input_password_title;
    }
}

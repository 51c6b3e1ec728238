/*
 * Login screen. It hides the inherited back and next controls, wires the register, change-password
 * and login buttons to their listeners, and pre-fills the phone field with the default number.
 * loginButton, phoneInput and passwordInput are package-visible because LoginClickListener reads
 * the inputs and LoginResultRunnable moves focus to them after a failed login.
 */
package com.cyviren.carspirit.common.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;

public class LoginActivity extends BaseUserActivity
{
    private Button registerButton = null;

    private Button changePasswordButton = null;

    Button loginButton = null;

    EditText phoneInput = null;

    EditText passwordInput = null;

    private View.OnClickListener registerClickListener = new RegisterClickListener(this);

    private View.OnClickListener changePasswordClickListener = new ChangePasswordClickListener(this);

    private View.OnClickListener loginClickListener = new LoginClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shown by LoginClickListener while the login request runs; LoginResultRunnable dismisses
        // it.
        progressMessage = getString(StringResources.progress_dialog_login_title);

        // INVISIBLE keeps the controls' space in the action-bar layout, while they can no longer
        // be seen or clicked.
        backButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);

        registerButton = (Button) findViewById(ViewIds.btn_register);
        changePasswordButton = (Button) findViewById(ViewIds.btn_change_password);
        loginButton = (Button) findViewById(ViewIds.btn_login);

        registerButton.setOnClickListener(registerClickListener);
        changePasswordButton.setOnClickListener(changePasswordClickListener);
        loginButton.setOnClickListener(loginClickListener);

        phoneInput = (EditText) findViewById(ViewIds.et_phone_number);
        passwordInput = (EditText) findViewById(ViewIds.et_password);

        // The pre-fill is the device number or, when that is empty, the last username that
        // UserAccount loaded or stored.
        String phoneNumber = getDefaultPhoneNumber();
        phoneInput.setText(phoneNumber);
        phoneInput.setSelection(phoneNumber.length());
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_login;
    }

    @Override
    protected int getTitleResId() {
        return StringResources.register_login_title;
    }
}

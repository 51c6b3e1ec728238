/*
 * Shared base for the account screens. onCreate locks the screen to portrait, inflates the
 * subclass layout from getLayoutId, and sets the action-bar title from getTitleResId. It then
 * wires the back control, looks up the next button, and registers a receiver for the
 * register-complete broadcast, which onDestroy unregisters. Subclasses must call super.onCreate
 * first, because titleText, backButton and nextButton stay null until it has run. Helpers supply
 * the default phone number, an 11-character check, toast-plus-focus errors, keyboard hiding, and a
 * non-cancelable progress dialog whose text comes from progressMessage.
 */
package com.cyviren.carspirit.common.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.carspirit.common.CarSpiritApplication;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.utils.PhoneUtil;

public abstract class BaseUserActivity extends Activity {
    protected TextView titleText = null;
    protected TextView backButton = null;
    protected Button nextButton = null;

    private RegisterCompleteReceiver registerCompleteReceiver = null;

    protected ProgressDialog progressDialog = null;
    /**
     * Read only when showProgressDialog builds a dialog, so subclasses set it in onCreate after
     * calling super.
     */
    protected String progressMessage = "";

    private View.OnClickListener backClickListener = new BackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must contain the title, back and next views looked up below, or the casts and
        // setText calls fail.
        setContentView(getLayoutId());

        titleText = (TextView) findViewById(ViewIds.title_action_bar);
        titleText.setText(getTitleResId());

        backButton = (TextView) findViewById(ViewIds.btn_action_bar_back);
        backButton.setOnClickListener(backClickListener);

        nextButton = (Button) findViewById(ViewIds.btn_next);

        // The receiver is kept in a field so onDestroy can unregister it;
        // sendRegisterCompleteBroadcast sends the same action string.
        registerCompleteReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (registerCompleteReceiver != null) {
            unregisterReceiver(registerCompleteReceiver);
            registerCompleteReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Prefers the device's own number from PhoneUtil and falls back to the account's stored
     * username when that is empty. A leading "+86" is dropped only if characters follow it, so
     * "+8612345678901" becomes "12345678901", while a bare "+86" is returned as is.
     */
    protected String getDefaultPhoneNumber() {
        String phoneNumber = PhoneUtil.getPhoneNumber(this);
        if (phoneNumber.isEmpty()) {
            UserAccount manager = ((CarSpiritApplication) getApplication()).getController();
            phoneNumber = manager.getUsername();
        }
        else {
            if (phoneNumber.startsWith("+86") &&
                    phoneNumber.length() > "+86".length()) {
                phoneNumber = phoneNumber.substring("+86".length(), phoneNumber.length());
            }
        }

        return phoneNumber;
    }

    protected boolean isValidPhoneNumber(String phoneNumber) {
        // Only the length is checked, not the characters; callers pass trimmed text, so
        // "12345678901" passes and "1234567890" does not.
        return phoneNumber.length() == 11;
    }

    protected void showErrorAndFocus(int stringResId, View focus) {
        Toast.makeText(this, stringResId, Toast.LENGTH_SHORT).show();
        focus.requestFocus();
    }

    protected void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // With nothing focused, the title view supplies a window token, since the views of one
        // window share the same token.
        if (focus == null) {
            focus = titleText;
        }
        mgr.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    protected void showProgressDialog() {
        // Each call builds a new dialog into the field, and dismissProgressDialog acts on the
        // latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(progressMessage);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        // Does nothing when no dialog was built or it is already hidden, so result handlers can
        // call it unconditionally.
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }

        progressDialog.dismiss();
        progressDialog = null;
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleResId();

    protected void sendRegisterCompleteBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.cyviren.carspirit.common.user.action_complete_register");
        // Limiting the broadcast to this package keeps it within the app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void registerCompleteReceiver() {
        registerCompleteReceiver = new RegisterCompleteReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyviren.carspirit.common.user.action_complete_register");
        registerReceiver(registerCompleteReceiver, intentFilter);
    }
}

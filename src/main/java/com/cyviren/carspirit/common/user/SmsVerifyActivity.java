/*
 * Code-entry screen of registration or password reset. onCreate shows the phone_number extra,
 * wires the code field and the resend and next controls, registers an SMS receiver, hooks this
 * activity to the shared SmsVerifyManager, and requests a code at once. A countdown on a
 * main-looper Handler keeps resend disabled, with ResendCountdownRunnable ticking once per second
 * through startCountdown. SmsVerifyActivityListener receives the manager's results and moves on to
 * PasswordActivity.
 */
package com.cyviren.carspirit.common.user;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;

public class SmsVerifyActivity extends BaseUserActivity {
    private TextView verifyPhoneText = null;
    EditText codeInput = null;
    Button resendButton = null;
    TextView smsStateText = null;

    /**
     * Seconds left before resend is allowed. restartVerification resets it to 60 and each tick
     * subtracts one, so the button shows "(60)" down to "(1)" before it is enabled.
     */
    int countdownSeconds = 60;

    String phoneNumber = null;

    SmsVerifyManager smsVerifyManager = null;
    private Handler handler = null;

    private Runnable countdownRunnable = new ResendCountdownRunnable(this);

    private BroadcastReceiver smsReceiver = new SmsCodeReceiver(this);
    private View.OnClickListener verifyClickListener = new SubmitClickListener(this);
    private View.OnClickListener resendClickListener = new ResendClickListener(this);
    private TextWatcher codeTextWatcher = new CodeTextWatcher(this);
    private SmsListener smsVerifyListener = new SmsVerifyActivityListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressMessage = getString(StringResources.progress_dialog_verify_code_title);

        nextButton.setEnabled(false);
        nextButton.setOnClickListener(verifyClickListener);

        verifyPhoneText = (TextView) findViewById(ViewIds.verify_phone_number);
        phoneNumber = getIntent().getStringExtra("phone_number");
        verifyPhoneText.setText(phoneNumber);

        smsStateText = (TextView) findViewById(ViewIds.send_verification_sms_state);

        codeInput = (EditText) findViewById(ViewIds.et_verification_code);
        codeInput.addTextChangedListener(codeTextWatcher);

        resendButton = (Button) findViewById(ViewIds.btn_resend);
        resendButton.setEnabled(false);
        resendButton.setOnClickListener(resendClickListener);

        nextButton.setEnabled(false);
        nextButton.setOnClickListener(verifyClickListener);

        registerSmsReceiver();

        // init must precede restartVerification, which uses the manager's context and listener.
        // init stores its arguments only on the first call after construction or release.
        smsVerifyManager = SmsVerifyManager.getInstance();
        smsVerifyManager.init(this, smsVerifyListener);

        // The handler must exist before restartVerification posts the first tick.
        handler = new Handler(getMainLooper());
        restartVerification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        // Releasing lets the next verification screen's init take effect, and removing callbacks
        // stops a pending tick from touching this activity's views.
        smsVerifyManager.release();
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_verification;
    }

    @Override
    protected int getTitleResId() {
        return StringResources.input_verification_title;
    }

    final void restartVerification() {
        smsStateText.setVisibility(View.INVISIBLE);

        codeInput.setText("");
        // A null or empty number makes the manager fall back to the device's own number.
        smsVerifyManager.setPhoneNumber(phoneNumber);
        smsVerifyManager.requestCode();
        countdownSeconds = 60;
        startCountdown();
    }

    final void startCountdown() {
        resendButton.setEnabled(false);
        String text = getString(StringResources.resend) + "(" + countdownSeconds + ")";
        resendButton.setText(text);

        handler.postDelayed(countdownRunnable, 1000);
    }

    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority asks for this receiver to get the ordered SMS broadcast before
        // lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
    }
}

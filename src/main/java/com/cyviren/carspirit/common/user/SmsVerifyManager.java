package com.cyviren.carspirit.common.user;

import android.content.Context;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.utils.PhoneUtil;

import java.security.SecureRandom;

/**
 * Verification codes: requestCode sends a fresh 6-digit code by SMS to the phone number, after the
 * keyword that SmsCodeReceiver looks for; verifyCode checks a code against the last one sent.
 */
public class SmsVerifyManager {
    private static SmsVerifyManager instance = null;

    private boolean initialized = false;

    private Context context = null;

    private String phoneNumber = null;

    private String sentCode = null;

    public static SmsVerifyManager getInstance() {
        if (instance == null) {
            instance = new SmsVerifyManager();
        }
        return instance;
    }

    private SmsListener listener = null;

    private SmsVerifyManager() {
    }

    public void init(Context context, SmsListener listener) {
        if (!initialized) {
            this.context = context;
            this.listener = listener;

            initialized = true;
        }
    }

    public void release() {
        if (initialized) {
            initialized = false;
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            this.phoneNumber = PhoneUtil.getPhoneNumber(context);
        }
        else {
            this.phoneNumber = phoneNumber;
        }
    }

    public void setPhoneNumberWithDefault(String phoneNumber, String def) {
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            this.phoneNumber = PhoneUtil.getPhoneNumber(context);
        }
        else {
            this.phoneNumber = phoneNumber;
        }
    }

    public void requestCode() {
        sentCode = String.format("%06d", new SecureRandom().nextInt(1000000));
        boolean sent = true;
        try {
            android.telephony.SmsManager.getDefault().sendTextMessage(phoneNumber, null,
                    context.getString(StringResources.sms_register_keyword) + " " + sentCode, null, null);
        } catch (RuntimeException e) {
            sent = false;
        }
        listener.onCodeSent(sent);
    }

    public void verifyCode(String phoneNumber, String code) {
        listener.onVerified(sentCode != null && phoneNumber != null && phoneNumber.equals(this.phoneNumber)
                && sentCode.equals(code));
    }
}

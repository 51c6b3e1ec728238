package com.cyviren.carspirit.common.user;

import android.content.Context;

import com.cyviren.utils.PhoneUtil;

public class SmsVerifyManager {
    private static SmsVerifyManager instance = null;

    private boolean initialized = false;

    private Context context = null;

    private String phoneNumber = null;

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
}

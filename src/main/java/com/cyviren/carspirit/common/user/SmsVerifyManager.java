/*
 * A lazily created singleton holds the context, listener and phone number shared by whichever
 * screen called init. Callers call init, then a phone-number setter, then requestCode or
 * verifyCode. Both methods report on the calling thread through the listener, passing the boolean
 * that SmsCodeService returns.
 */
package com.cyviren.carspirit.common.user;

import android.content.Context;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.utils.PhoneUtil;

/**
 * Verification codes through the SMS-code service: requestCode has a code sent by SMS to the phone
 * number, after the keyword that SmsCodeReceiver looks for; verifyCode has the service check one.
 */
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
        // Only the first init after construction or release stores its arguments; later calls keep
        // the earlier context and listener.
        if (!initialized) {
            this.context = context;
            this.listener = listener;

            initialized = true;
        }
    }

    public void release() {
        // Only the flag is reset; the context and listener stay until the next init replaces them.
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
            // Fallback order: the given number, then def, then the device number; null and empty
            // strings are treated alike.
            this.phoneNumber = (def == null || def.isEmpty()) ? PhoneUtil.getPhoneNumber(context) : def;
        }
        else {
            this.phoneNumber = phoneNumber;
        }
    }

    public void requestCode() {
        listener.onCodeSent(SmsCodeService.send(context, phoneNumber,
                context.getString(StringResources.sms_register_keyword)));
    }

    public void verifyCode(String phoneNumber, String code) {
        // Uses its argument rather than the number stored by setPhoneNumber.
        listener.onVerified(SmsCodeService.check(phoneNumber, code));
    }
}

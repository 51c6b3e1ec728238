package com.cyviren.carspirit.common.user;

/**
 * Results of SmsVerifyManager: a verification code sent (or not) and a code checked.
 */
public interface SmsListener
{
    void onCodeSent(boolean success);

    void onVerified(boolean success);
}

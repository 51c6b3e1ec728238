package com.cyviren.carspirit.common.user;

import android.content.Context;
import android.content.Intent;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SMS verification-code service: it makes a 6-digit code for a phone number,
 * sends it as an SMS that the phone receives (an SMS_RECEIVED broadcast from the service's
 * number, text "<keyword> <code>"), and checks a code against the last one sent to that number.
 */
public final class SmsCodeService {
    static final String SENDER = "10690000";
    private static final Map<String, String> codes = new HashMap<String, String>();

    private SmsCodeService() {}

    public static synchronized boolean send(Context context, String phone, String keyword) {
        if (phone == null || phone.isEmpty()) return false;
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        codes.put(phone, code);
        deliver(context, SENDER, keyword + " " + code);
        return true;
    }

    public static synchronized boolean check(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    /** Hands an incoming SMS to the phone, as the radio does: one SMS-DELIVER PDU (UCS-2). */
    public static void deliver(Context context, String from, String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {pdu(from, text)});
        sms.putExtra("format", "3gpp");
        context.sendOrderedBroadcast(sms, null);
    }

    static byte[] pdu(String from, String text) {
        StringBuilder digits = new StringBuilder(from.replace("+", ""));
        int len = digits.length();
        if (len % 2 == 1) digits.append('F');
        byte[] body = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        Calendar c = Calendar.getInstance();
        int[] time = {c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), 0};
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(0);                                  // no SMSC address
        out.write(0x04);                               // SMS-DELIVER, no more messages
        out.write(len);
        out.write(from.startsWith("+") ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        out.write(0);                                  // protocol id
        out.write(0x08);                               // UCS-2
        for (int t : time) out.write((t % 10) << 4 | t / 10);
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }
}

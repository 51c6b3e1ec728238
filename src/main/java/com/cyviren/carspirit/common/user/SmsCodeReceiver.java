/*
 * Listens for incoming SMS broadcasts and fills the verification code into SmsVerifyActivity when
 * a sender's text contains the registration keyword. onReceive decodes the PDUs and joins the
 * message bodies per originating address. containsKeyword then checks each joined text. fillCode
 * cuts the code out and hands it to FillCodeRunnable on the UI thread. The keyword is read from
 * the activity's string resources on each check, so both methods depend on the activity passed to
 * the constructor.
 */
package com.cyviren.carspirit.common.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.cyviren.carspirit.common.StringResources;

import java.util.HashMap;
import java.util.Map;

class SmsCodeReceiver extends BroadcastReceiver {

    final SmsVerifyActivity activity;

    SmsCodeReceiver(SmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Get the SMS message.
        if (intent.getAction().equals(
                "android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs;
            if (bundle != null) {
                // Retrieve the SMS Messages received.
                Object[] pdus = (Object[]) bundle.get("pdus");
                msgs = new SmsMessage[pdus.length];

                Map<String, String> contentMap = new HashMap<String, String>();
                // A long SMS arrives as several PDUs from one address, and appending them in array
                // order rebuilds the full body; for example, parts "Your code" and ": 4821" from
                // one number become "Your code: 4821".
                for (int i = 0; i < pdus.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    // Get the sender's phone number
                    String address = msgs[i].getOriginatingAddress();
                    String content = msgs[i].getDisplayMessageBody();
                    if (contentMap.containsKey(address)) {
                        content = contentMap.get(address) + content;
                    }
                    contentMap.put(address, content);
                }

                // Every sender whose joined text holds the keyword triggers a fill. With several
                // matches the fill posted last wins, and HashMap iteration order decides which one
                // that is.
                for (Map.Entry<String, String> entry : contentMap.entrySet()) {
                    String content = entry.getValue();
                    if (containsKeyword(content)) {
                        fillCode(content);
                    }
                }
            }
        }
    }

    private boolean containsKeyword(String content) {
        return content.contains(activity
                .getString(StringResources.sms_register_keyword));
    }

    private void fillCode(String content) {
        String keyword = activity
                .getString(StringResources.sms_register_keyword);
        int index = content.indexOf(keyword);
        if (index >= 0) {
            // The code is everything after the first occurrence of the keyword, trimmed; if the
            // keyword were "code:", the text "Your code: 4821 " would yield "4821".
            String code = content.substring(index + keyword.length()).trim();
            activity.runOnUiThread(new FillCodeRunnable(this, code));
        }
    }
}

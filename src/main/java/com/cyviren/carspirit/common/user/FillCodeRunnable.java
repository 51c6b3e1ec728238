/*
 * Puts a code taken from an SMS into the activity's code input and moves the cursor to the end of
 * it; SmsCodeReceiver posts it through runOnUiThread.
 */
package com.cyviren.carspirit.common.user;

class FillCodeRunnable implements Runnable {
    final SmsCodeReceiver receiver;
    
    FillCodeRunnable(SmsCodeReceiver receiver, String code)
    {
        this.receiver = receiver;
        this.code = code;
    }
    private final String code;

    public void run() {
        receiver.activity.codeInput.setText(code);
        receiver.activity.codeInput.setSelection(code.length());
    }
}

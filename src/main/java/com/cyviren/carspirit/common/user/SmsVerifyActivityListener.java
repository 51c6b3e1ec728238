/*
 * Bridges SmsVerifyManager results to SmsVerifyActivity, moving each onto the UI thread because
 * views are changed. A sent result shows a success or failure line. A verification success opens
 * PasswordActivity with the same is_register and phone-number extras; a failure shows an error and
 * re-enables next.
 */
package com.cyviren.carspirit.common.user;

import android.content.Intent;
import android.view.View;

import com.cyviren.carspirit.common.StringResources;

class SmsVerifyActivityListener implements SmsListener
{
  final SmsVerifyActivity activity;

  SmsVerifyActivityListener(SmsVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCodeSent(final boolean success) {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        activity.smsStateText.setText(success ? StringResources.get_verification_sms_successed
            : StringResources.get_verification_sms_failed);
        activity.smsStateText.setVisibility(View.VISIBLE);
      }
    });
  }

  @Override
  public void onVerified(final boolean success) {
    activity.runOnUiThread(new Runnable() {
      public void run() {
        activity.dismissProgressDialog();
        if (success) {
          Intent intent = new Intent(activity, PasswordActivity.class);
          intent.putExtra("is_register", activity.getIntent().getBooleanExtra("is_register", false));
          intent.putExtra("phone_number", activity.phoneNumber);
          activity.startActivity(intent);
        }
        else {
          activity.showErrorAndFocus(StringResources.invalid_verification_code, activity.codeInput);
          // Re-enabled so that a corrected code can be submitted again from the next button.
          activity.nextButton.setEnabled(true);
        }
      }
    });
  }
}

package com.cyviren.carspirit.common.user;

class SmsVerifyActivityListener implements SmsListener
{
  final SmsVerifyActivity activity;

  SmsVerifyActivityListener(SmsVerifyActivity activity) {
    this.activity = activity;
  }
}

package com.cyviren.carspirit.common.user;

public interface SmsListener
{
}

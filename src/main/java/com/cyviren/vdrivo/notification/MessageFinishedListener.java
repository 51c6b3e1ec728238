package com.cyviren.vdrivo.notification;

/**
 * Told when DrivingMonitor has finished speaking the message with this id.
 */
public interface MessageFinishedListener {

    void onMessageFinished(String messageId);
}

/*
 * Same flow as the other accessibility settings handler, but for a different package string:
 * enable that package's notification filter, then open the system accessibility settings screen.
 */
package com.cyviren.carspirit.common.setting;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.notification.NotificationReaderAction;

class QqAccessibilitySettingsListener implements DialogInterface.OnClickListener {

    final NotificationReaderSettingActivity activity;

    QqAccessibilitySettingsListener(
            final NotificationReaderSettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(
                        DialogInterface dialog, int which) {
        try {
            VDrivoService service = VDrivoService.getInstance();
            if (service != null) {
                // Action id 1000018 is the same lookup used by the other notification reader
                // handlers in this package.
                NotificationReaderAction notificationReader = (NotificationReaderAction) service.getCommandProcessor()
                        .getAction(1000018);
                if (notificationReader != null) {
                    notificationReader.saveFilter("com.tencent.mobileqq", true);
                }
            }

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            VLog.error("NotificationReaderSettingActivity", Log.getStackTraceString(e));
        }
    }

}

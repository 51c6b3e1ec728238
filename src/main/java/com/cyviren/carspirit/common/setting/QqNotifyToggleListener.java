/*
 * Flips the notification reader filter for one package and updates its toggle image. Turning it on
 * while the activity reports the accessibility service off opens the second enable-service dialog.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.notification.NotificationReaderAction;

class QqNotifyToggleListener implements View.OnClickListener {

    final NotificationReaderSettingActivity activity;

    private final ImageView toggleImage;

    QqNotifyToggleListener(final NotificationReaderSettingActivity activity, final ImageView toggleImage) {

        this.activity = activity;
        this.toggleImage = toggleImage;
    }

    @Override
    public void onClick(View v) {
        VDrivoService service = VDrivoService.getInstance();
        // Without a service or the reader action the click has no effect, and the image is left as
        // it was.
        if (service == null)
            return;

        NotificationReaderAction notificationReader = (NotificationReaderAction) service.getCommandProcessor().getAction(1000018);
        if (notificationReader == null)
            return;
        // The new state is the inverse of the stored filter state, then saved.
        boolean isNew = !notificationReader.isFilterEnabled("com.tencent.mobileqq");
        notificationReader.saveFilter("com.tencent.mobileqq", isNew);

        if (isNew) {
            toggleImage.setImageResource(DrawableResources.btn_check);
            // The service check runs only when enabling; turning the filter off never prompts.
            if (!activity.isAccessibilityServiceEnabled()) {
                activity.showEnableServiceDialogAgain();
            }
        } else {
            toggleImage.setImageResource(DrawableResources.btn_uncheck);
        }
    }

}

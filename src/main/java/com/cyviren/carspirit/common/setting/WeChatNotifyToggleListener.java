/*
 * Flips the notification reader filter for one package and updates its toggle image. Turning it on
 * while the activity reports the accessibility service off opens the first enable-service dialog.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.notification.NotificationReaderAction;

class WeChatNotifyToggleListener implements View.OnClickListener {

    final NotificationReaderSettingActivity activity;

    private final ImageView toggleImage;

    WeChatNotifyToggleListener(final NotificationReaderSettingActivity activity, final ImageView toggleImage) {

        this.activity = activity;
        this.toggleImage = toggleImage;
    }

    @Override
    public void onClick(View v) {
        VDrivoService service = VDrivoService.getInstance();
        // Without a running service the click is ignored and the image keeps its state.
        if (service == null)
            return;

        NotificationReaderAction notificationReader = (NotificationReaderAction) service.getCommandProcessor().getAction(1000018);
        // The new state is the inverse of the stored filter and is saved before the image changes.
        boolean isNew = !notificationReader.isFilterEnabled("com.tencent.mm");
        notificationReader.saveFilter("com.tencent.mm", isNew);

        if (isNew) {
            toggleImage.setImageResource(DrawableResources.btn_check);
            // The prompt appears only when enabling; disabling just shows the unchecked image.
            if (!activity.isAccessibilityServiceEnabled()) {
                activity.showEnableServiceDialog();
            }
        } else {
            toggleImage.setImageResource(DrawableResources.btn_uncheck);
        }
    }

}

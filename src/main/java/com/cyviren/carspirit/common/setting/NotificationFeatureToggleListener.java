/*
 * Flips the read-aloud setting of the action fetched with id 100012 and shows the result on the
 * toggle image. The new value is the inverse of the current one and is written back to the action.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.smsreader.SmsReaderAction;

class NotificationFeatureToggleListener implements View.OnClickListener {

    final NotificationReaderSettingActivity activity;

    private final ImageView toggleImage;

    NotificationFeatureToggleListener(
            final NotificationReaderSettingActivity activity, final ImageView toggleImage) {

        this.activity = activity;
        this.toggleImage = toggleImage;
    }

    @Override
    public void onClick(View v) {
        // With no running service nothing is toggled and the image shows unchecked.
        boolean isEnableService = false;
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            SmsReaderAction action = (SmsReaderAction) service.getCommandProcessor().getAction(100012);
            isEnableService = !action.isReadEnabled();
            // The image reflects the value just written, not a fresh read from the action.
            action.setReadEnabled(isEnableService);
        }

        if (isEnableService) {
            toggleImage.setImageResource(DrawableResources.btn_check);
        } else {
            toggleImage.setImageResource(DrawableResources.btn_uncheck);
        }
    }

}

/*
 * Toggles one customizable switch action when its image is tapped. The new state is written
 * through the activity's controller and the check image is set from what the controller reports
 * back.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.UserActionController;
import com.cyviren.vdrivo.VDrivoService;

class CustomizeSwitchToggleListener implements View.OnClickListener {

    final CustomizeSwitchActionSettingActivity activity;

    private final int actionId;

    private final ImageView imageView;

    CustomizeSwitchToggleListener(
            final CustomizeSwitchActionSettingActivity activity, final int actionId, final ImageView imageView) {

        this.activity = activity;
        this.actionId = actionId;
        this.imageView = imageView;
    }

    /**
     * Flips the switch of action `actionId` and shows the state the controller reports afterwards.
     */
    @Override
    public void onClick(View v) {
        // Without a running service no state is changed and the image is still shown as checked.
        boolean isEnabled = true;
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            UserActionController ctrl = activity.controller;
            isEnabled = !ctrl.isSwitchEnabled(actionId);
            ctrl.setSwitchEnabled(actionId, isEnabled);
            // The state is read again after setting it, so the image follows the controller even
            // if it refused the change. Example: enabled switch, tap, set false, read false,
            // unchecked image.
            isEnabled = ctrl.isSwitchEnabled(actionId);
        }

        if (isEnabled) {
            imageView.setImageResource(DrawableResources.btn_check);
        } else {
            imageView.setImageResource(DrawableResources.btn_uncheck);
        }
    }

}

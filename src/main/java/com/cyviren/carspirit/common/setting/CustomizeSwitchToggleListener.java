package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.UserActionController;
import com.cyviren.vdrivo.VDrivoService;

class CustomizeSwitchToggleListener implements View.OnClickListener {

    final CustomizeSwitchActionSettingActivity activity;

    private final int index;

    private final ImageView imageView;

    CustomizeSwitchToggleListener(
            final CustomizeSwitchActionSettingActivity activity, final int index, final ImageView imageView) {

        this.activity = activity;
        this.index = index;
        this.imageView = imageView;
    }

    /**
     * Flips the switch at `index` and shows the state the controller reports afterwards.
     */
    @Override
    public void onClick(View v) {
        // Without a service nothing is stored, yet the image still shows checked.
        boolean isEnabled = true;
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            UserActionController ctrl = (UserActionController) service.getUiController();
            isEnabled = !ctrl.isSwitchEnabled(index);
            ctrl.setSwitchEnabled(index, isEnabled);
            // Reads back after setting, so the image shows the stored value even if the set was
            // not applied.
            isEnabled = ctrl.isSwitchEnabled(index);
        }

        if (isEnabled) {
            imageView.setImageResource(DrawableResources.btn_check);
        } else {
            imageView.setImageResource(DrawableResources.btn_uncheck);
        }
    }

}

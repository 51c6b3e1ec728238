/*
 * Flips the TTS detailed-help setting and shows the new state on the toggle image. The value is
 * inverted and written to the service's TTS resource.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.TtsDetailResource;
import com.cyviren.vdrivo.VDrivoService;

class TtsToggleClickListener implements View.OnClickListener {

    final HelpSettingActivity activity;

    private final ImageView toggleImage;

    TtsToggleClickListener(
            final HelpSettingActivity activity, final ImageView toggleImage) {

        this.activity = activity;
        this.toggleImage = toggleImage;
    }

    @Override
    public void onClick(View v) {
        boolean isCheck = true;
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            // The TTS resource must be a TtsDetailResource or this cast throws.
            TtsDetailResource ttsInfo = (TtsDetailResource) service.getTts().getTtsResource();
            boolean isDetailHelp = !ttsInfo.isUseDetailHelp();
            // Without a service nothing changes and the image shows checked.
            isCheck = isDetailHelp;
            ttsInfo.setUseDetailHelp(isDetailHelp);
        }

        if (isCheck) {
            toggleImage.setImageResource(DrawableResources.btn_check);
        } else {
            toggleImage.setImageResource(DrawableResources.btn_uncheck);
        }
    }

}

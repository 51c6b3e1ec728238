/*
 * Toggles dual-SIM support through the settings object of the running VDrivoService, then mirrors
 * the result in the check image and in the visibility of both slot rows.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.DialerController;
import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.vdrivo.VDrivoService;

class DualSimToggleListener implements View.OnClickListener
{
	private final ImageView imageView;
	
	final DualSimSettingActivity activity;
	
	DualSimToggleListener(DualSimSettingActivity activity, ImageView v) {
		this.activity = activity;
		this.imageView = v;
	}
	
	@Override
	public void onClick(View v) {
        // With no running service instance nothing is stored and the flag stays false, so the
        // image shows unchecked and the slot rows are hidden whatever the stored setting is.
        boolean isDualSimEnabled = false;
        VDrivoService vdrivoService = VDrivoService.getInstance();
        if (vdrivoService != null) {
            DialerController dialerController = (DialerController)vdrivoService.getSettings();
            // The new value is the negation of what the DialerController currently reports.
            isDualSimEnabled = !dialerController.isDualSimEnabled();
            dialerController.setDualSimEnabled(isDualSimEnabled);
        }

        if (isDualSimEnabled) {
            imageView.setImageResource(DrawableResources.btn_check);
            activity.slot1Layout.setVisibility(View.VISIBLE);
            activity.slot2Layout.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(DrawableResources.btn_uncheck);
            // INVISIBLE keeps the rows' space in the layout, so the screen does not reflow when
            // the option is turned off.
            activity.slot1Layout.setVisibility(View.INVISIBLE);
            activity.slot2Layout.setVisibility(View.INVISIBLE);
        }
	}
}

/*
 * Makes SIM slot 0 the active slot through the DialerController of the running VDrivoService,
 * marks the given image as selected, then calls the activity's bindSlot2Option.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.DialerController;
import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.vdrivo.VDrivoService;

class SimSlot0SelectListener implements View.OnClickListener {
	private final ImageView imageView;
	
	final DualSimSettingActivity activity;
	
	SimSlot0SelectListener(DualSimSettingActivity activity, ImageView v) {
		this.activity = activity;
		this.imageView = v;
	}
	
	@Override
	public void onClick(View v) {
        VDrivoService vdrivoService = VDrivoService.getInstance();
        // Without a running service instance the click does nothing, and the image is left as it
        // was.
        if (vdrivoService != null) {
            DialerController dialerController = (DialerController)vdrivoService.getSettings();
            dialerController.setActiveSimSlot(0);
            imageView.setImageResource(DrawableResources.icon_select);
            activity.bindSlot2Option();
        }
	}
}

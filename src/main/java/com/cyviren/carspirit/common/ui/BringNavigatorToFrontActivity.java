package com.cyviren.carspirit.common.ui;

import android.app.Activity;
import android.os.Bundle;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.vdrivo.VDrivoService;

/**
 * Brings the current navigator to the front from an activity of this app, then closes itself.
 */
public class BringNavigatorToFrontActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_bring_navigator_to_front);

		VDrivoService service = VDrivoService.getInstance();
		if (service != null && service.getNavigator() != null) {
			service.getNavigator().launchNavigator();
		}
		finish();
	}
}

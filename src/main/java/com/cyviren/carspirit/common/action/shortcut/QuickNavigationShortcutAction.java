package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.action.quicknavigation.QuickNavigationAction;
import com.cyviren.vdrivo.location.LocationHistory;
import com.cyviren.vdrivo.navigation.NavigationManager;

import org.json.JSONObject;

/**
 * A quick-navigation action with no default prompt. It speaks only when it is triggered from the
 * device.
 */
public class QuickNavigationShortcutAction extends QuickNavigationAction { 

	private NavigationManager navigator = null;
	
	public QuickNavigationShortcutAction(Context context, Class<?> cls, TTS tts, NavigationManager navigator, LocationHistory locationHistory) {
		super(context, cls, tts, locationHistory);

		// With no default prompt, run(JSONObject) below decides whether anything is spoken.
		mTtsResourceId = 0;
		this.navigator = navigator;
	}

	@Override
	public void run(JSONObject obj) {
		// A missing from_device counts as false, so no prompt is spoken and navigation still runs.
		if (obj.optBoolean("from_device"))
			tts.startTTS(StringResources.tts_action_quick_navigation, null);
		
		run();
	}
}

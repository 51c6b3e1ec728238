package com.cyviren.carspirit.common;

import android.content.SharedPreferences;

/**
 * Applies changes to "keep_screen_on" and "app_auto_start" immediately; other keys are ignored.
 */
class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	// == Field Declaration Region Start =====================================
	final AppController appController;
	// == Field Declaration Region End =======================================
	
	// == Constructors Declaration Start =====================================
	PreferenceChangeListener(AppController appController) {
		this.appController = appController;
	}
	// == Constructor Declaration End ========================================
	
	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences,
			String key) {

		// Toggle the logic of keep screen on
		if (key.equals("keep_screen_on")) {
			// Falls back to false if the key was removed.
			Boolean value = sharedPreferences.getBoolean("keep_screen_on", false);
			appController.applyKeepScreenOn(value);
		} 
		
		// Set App Auto Start state
		else if (key.equals("app_auto_start")) {
			// Same default as AppController.onStart, so both paths agree when the value is unset.
			Boolean value = sharedPreferences.getBoolean("app_auto_start", false);
			appController.setAutoStartEnabled(value);
		}
	}
}

package com.cyviren.vdrivo.utility;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.cyviren.vdrivo.VDrivoService;

/**
 * Holds the context used to register the screen receiver and to read the call state and
 * preferences.
 */
public class ScreenStateManager {

	private Context context = null;;

	private ScreenStateReceiver screenReceiver = null;

	public ScreenStateManager(Context context) {
		this.context = context;
	}

	public void registerScreenReceiver() {
		screenReceiver = new ScreenStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		context.registerReceiver(screenReceiver, filter);
	}

	/**
	 * Does nothing before registration or on a second call, because the field is cleared after
	 * unregistering.
	 */
	public void unregisterScreenReceiver() {
		if (screenReceiver != null) {
			context.unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}
	}

	/**
	 * Releases the screen wake lock only while a call is ringing or active. When the call state is
	 * idle, the lock is left untouched.
	 */
	final void pauseForCall() {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int callState = telephonyManager.getCallState();
		if (callState == TelephonyManager.CALL_STATE_IDLE) {
			return;
		}
		VDrivoService application = VDrivoService.getInstance();
		if (application != null && application.getAudioRouter() != null) {
			application.getAudioRouter().releaseWakeLock();
		}
	}

	/**
	 * Takes the screen wake lock only when the "keep_screen_on" preference is true. It counts as
	 * false when unset.
	 */
	final void applyKeepScreenOn() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		boolean keepScreenOn = Boolean.valueOf(settings.getBoolean("keep_screen_on", false));
		if (!keepScreenOn) {
			return;
		}

		VDrivoService application = VDrivoService.getInstance();
		if (application != null && application.getAudioRouter() != null) {
			application.getAudioRouter().acquireWakeLock();
		}
	}

}

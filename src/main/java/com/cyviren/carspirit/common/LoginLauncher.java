package com.cyviren.carspirit.common;

import android.content.Intent;

import com.cyviren.carspirit.common.user.LoginActivity;

/**
 * Replaces the splash screen with the login screen.
 */
class LoginLauncher implements Runnable {

	// ── Class Field Declaration Region Start ───────────────────────────
	final SplashScreenActivity activity;
	// ── Class Field Declaration Region End ─────────────────────────────

	// ── Constructors Declaration Region Start ──────────────────────────
	LoginLauncher(SplashScreenActivity activity) {
		this.activity = activity;
	}
	// ── Constructors Declaration Region End ────────────────────────────

	@Override
	public void run() {
        final Intent intent = new Intent(activity, LoginActivity.class);
        // setFlags replaces any flags already on the intent. The splash is finished right after,
        // so it does not stay behind the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
	}
}

package com.cyviren.carspirit.common;

/**
 * Ready callback from the service. The field holds the connection, not the activity, so the
 * activity is reached through it.
 */
class ServiceReadyListener implements com.cyviren.vdrivo.ReadyCallback {

	// ── Class Field Declaration Region Start ───────────────────────────
	final SplashServiceConnection activity;
	// ── Class Field Declaration Region End ─────────────────────────────

	// ── Constructors Declaration Region Start ──────────────────────────
	ServiceReadyListener(SplashServiceConnection activity) {
		this.activity = activity;
	}
	// ── Constructors Declaration Region End ────────────────────────────

	@Override
	public void onReady() {
        activity.activity.ensureMinimumDisplayTime();
	}
}

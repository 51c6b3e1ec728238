package com.cyviren.carspirit.common;

import android.content.Context;
import android.content.Intent;

import com.cyviren.vdrivo.VDrivoService;

class ServiceStarter implements Runnable {

	// ── Class Field Declaration Region Start ───────────────────────────
	final SplashScreenActivity activity;
	// ── Class Field Declaration Region End ─────────────────────────────

	// ── Constructors Declaration Region Start ──────────────────────────
	ServiceStarter(SplashScreenActivity activity) {
		this.activity = activity;
	}
	// ── Constructors Declaration Region End ────────────────────────────

	@Override
	public void run() {
        // startService keeps the service running apart from the binding. BIND_AUTO_CREATE then
        // creates it if needed and connects serviceConnection, whose callback stores the service.
        Intent intent = new Intent(activity, VDrivoService.class);
        activity.startService(intent);
        // serviceConnection must already be set on the activity before this runs.
        activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
	}
}

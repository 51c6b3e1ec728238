package com.cyviren.carspirit.common;

import android.view.View;

import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.vdrivo.VDrivoService;

class ChannelInitTask implements Runnable {

	// ── Class Field Declaration Region Start ───────────────────────────
	final SplashScreenActivity activity;
	// ── Class Field Declaration Region End ─────────────────────────────

	// ── Constructors Declaration Region Start ──────────────────────────
	ChannelInitTask(SplashScreenActivity activity) {
		this.activity = activity;
	}
	// ── Constructors Declaration Region End ────────────────────────────

	@Override
	public void run() {
        // If the service singleton is absent, the channel action is skipped, but the splash still
        // closes.
        VDrivoService instance = VDrivoService.getInstance();
        if (instance != null) {
            // Whatever is registered under this id is cast to ChannelAction. Any other type throws
            // ClassCastException.
            ChannelAction action = (ChannelAction)
                instance.getCommandProcessor().getAction(160000);
            if (action != null) {
                action.init(null);
                action.startMainActivity();
            }
        }
        
        // hide the progress bar before finish
        activity.progressBar.setVisibility(View.GONE);
        activity.finish();
	}
}

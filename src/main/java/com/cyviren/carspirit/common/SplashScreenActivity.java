/*
 * Shows a splash layout with a progress bar, then takes one of three paths on create: if the
 * application's UserAccount controller is not initialized it posts a LoginLauncher after 1000 ms;
 * if the VDrivoService instance exists it starts the channel action's main activity and finishes
 * at once; otherwise it posts a ServiceStarter after 200 ms. serviceConnection is a
 * SplashServiceConnection built with this activity and is unbound on destroy, and
 * ensureMinimumDisplayTime measures from the startTime set in onCreate.
 */
package com.cyviren.carspirit.common;

import android.app.Activity;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.carspirit.common.user.UserAccount;
import com.cyviren.vdrivo.VDrivoService;

public class SplashScreenActivity extends Activity {
    VDrivoService service = null;
    private long startTime = 0;
    ProgressBar progressBar = null;
    ServiceConnection serviceConnection = new SplashServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        startTime = System.currentTimeMillis();
        setContentView(LayoutIds.activity_splash_screen);
        progressBar = (ProgressBar) this.findViewById(ViewIds.progressbar_init);
        progressBar.setVisibility(View.VISIBLE);

        UserAccount controller = ((CarSpiritApplication) getApplication()).getController();

        if (!controller.isInitialized()) {
            new Handler().postDelayed(new LoginLauncher(this), 1000);
        } else {
            // Uses a local variable, so the service field is not set on this path.
            VDrivoService service = VDrivoService.getInstance();
            if (service != null) {
                // 160000 is the id of the channel action
                ChannelAction channel = (ChannelAction) service.getCommandProcessor().getAction(160000);
                if (channel != null) {
                    channel.init(null);
                    channel.startMainActivity();
                }
                // The bar is hidden and the activity finished even when no channel action has id
                // 160000.
                progressBar.setVisibility(View.GONE);
                finish();
            } else {
                new Handler().postDelayed(new ServiceStarter(this), 200);

                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding a connection that was never bound throws IllegalArgumentException, which is
        // ignored here.
        try {
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            // Not bound.
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.setContentView(LayoutIds.activity_splash_screen);
    }

    /**
     * Posts ChannelInitTask on the main looper so the splash stays up at least 500 ms after
     * onCreate recorded startTime.
     */
    final void ensureMinimumDisplayTime() {
        Handler handler = new Handler(Looper.getMainLooper());
        long diff = System.currentTimeMillis() - startTime;
        diff = 500 - diff; // 500 ms
        // For example, 120 ms since onCreate gives a 380 ms delay, while 700 ms gives -200,
        // clamped to 0 so the task is posted at once.
        if (diff < 0) {
            diff = 0;
        }
        handler.postDelayed(new ChannelInitTask(this), diff);
    }
}

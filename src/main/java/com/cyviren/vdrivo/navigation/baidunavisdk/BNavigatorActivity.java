/*
 * Hosts the navigation SDK's route-guidance screen. onCreate builds the map view, initialises
 * BNavigator with the extras prepared by BaiduNaviSDKNavigationActivity, and starts guidance when
 * start_navi is set. Later intents can ask to quit through quit_navi or to finish through
 * move_to_back. Quit requests and BNavigatorListener both end in exitNavi. The static running flag
 * reports whether an instance is between onResume and onStop.
 */
package com.cyviren.vdrivo.navigation.baidunavisdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.VoiceKeyActivity;
import com.cyviren.vdrivo.audio.AudioFocusController;

public class BNavigatorActivity extends VoiceKeyActivity {

    private IBNavigatorListener navigatorListener = new BNavigatorListener(this);
    private static boolean running = false;

    /**
     * Created in initTts. TtsPlayerListener uses it around each spoken prompt, and exitNavi
     * abandons its focus.
     */
    AudioFocusController voiceController = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapGLSurfaceView mapView = BaiduNaviManager.getInstance().createNMapView(this);
        View view = BNavigator.getInstance().init(this, this.getIntent().getExtras(), mapView);
        setContentView(view);

        BNavigator.getInstance().setListener(navigatorListener);
        boolean startNavi = this.getIntent().getBooleanExtra("start_navi", false);
        if (startNavi) {
            BNavigator.getInstance().startNav();
            // BaiduNaviProvider is marked active only when guidance actually starts here.
            // BNavigatorListener clears the flag on page jumps.
            BaiduNaviProvider.setNaviActive(true);
        }

        initTts();

        BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, new JumpToDownloadListener(this)));
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        boolean quitNavi = intent.getBooleanExtra("quit_navi", false);
        if (quitNavi) {
            BNavigator.getInstance().quitNav();
            exitNavi();
        } else {
            boolean moveToBack = intent.getBooleanExtra("move_to_back", false);
            if (moveToBack) {
                finish();
            } else {
                // Any other intent replaces the current one, so later getIntent reads, including
                // the one in onResume, see its extras.
                this.setIntent(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BNMapController.getInstance().onResume();
        // Also catches a quit_navi extra on the intent the activity was created with, or on the
        // one last stored through setIntent.
        boolean quitNavi = this.getIntent().getBooleanExtra("quit_navi", false);
        if (quitNavi) {
            BNavigator.getInstance().quitNav();
            exitNavi();
        }

        running = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        BNMapController.getInstance().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        running = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BNavigator.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key reaches only BNavigator and does not by itself
        // finish the activity.
        BNavigator.getInstance().onBackPressed();
    }

    final void exitNavi() {
        if (voiceController != null) {
            voiceController.abandonFocus();
        }

        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            service.showMainScreen();
        }

        // Audio focus is released and the main screen requested before this activity finishes.
        // After that the navigator singleton is destroyed and the route-plan observer installed in
        // onCreate is cleared.
        this.finish();
        BNavigator.destory();
        BNRoutePlaner.getInstance().setObserver(null);
    }

    private void initTts() {
        voiceController = new AudioFocusController(this);
        BNTTSPlayer.initPlayer();
        BNavigatorTTSPlayer.setTTSPlayerListener(new TtsPlayerListener(this));
    }
}

// Stand-in for the Baidu navigation SDK: route guidance, plain: the view names start and end; starting speaks the destination through
// the app's voice; back leaves guidance (page jump 1).
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BNavigator {
    private static BNavigator instance;
    private IBNavigatorListener listener;
    private String endName = "";
    private boolean navigating;

    public static synchronized BNavigator getInstance() {
        if (instance == null) instance = new BNavigator();
        return instance;
    }

    public static synchronized void destory() { instance = null; }

    /**
     * Unlike the SDK, whose guidance view draws the route on a map, this stub only shows the start
     * and end names as text.
     */
    public View init(Activity activity, Bundle extras, MapGLSurfaceView mapView) {
        if (extras != null) {
            endName = extras.getString("end_name", "");
            mapView.setText(extras.getString("start_name", "") + " \u2192 " + endName);
        }
        return mapView;
    }

    public void setListener(IBNavigatorListener listener) { this.listener = listener; }

    public void startNav() {
        navigating = true;
        if (listener != null) listener.notifyStartNav();
        if (BNavigatorTTSPlayer.getTTSPlayerListener() != null && !endName.isEmpty()) {
            BNavigatorTTSPlayer.getTTSPlayerListener().playTTSText(endName, 1);
        }
    }

    public void quitNav() { navigating = false; }

    public boolean isNaviBegin() { return navigating; }

    public void onConfigurationChanged(Configuration config) {}

    public void onBackPressed() {
        quitNav();
        if (listener != null) listener.onPageJump(1, null);
    }
}

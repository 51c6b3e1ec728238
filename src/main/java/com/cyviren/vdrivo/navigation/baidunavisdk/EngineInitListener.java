/*
 * Waits for the navigation engine that BaiduNaviSDKNavigationActivity starts when the engine is
 * not yet ready. On success it posts EngineInitRunnable to the activity's main looper to resume
 * route planning.
 */
package com.cyviren.vdrivo.navigation.baidunavisdk;

import android.os.Handler;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;

class EngineInitListener implements NaviEngineInitListener {

    final BaiduNaviSDKNavigationActivity activity;

    EngineInitListener(BaiduNaviSDKNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void engineInitStart() {
    }

    @Override
    public void engineInitSuccess() {
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(new EngineInitRunnable(this));
    }

    @Override
    public void engineInitFail() {
    }
}

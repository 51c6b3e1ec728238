// Stand-in for the Baidu navigation SDK: engine start (nothing native to load: it reports success) and the guidance map view.
package com.baidu.navisdk;

import android.app.Activity;
import android.content.Context;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BaiduNaviManager {
    private static final BaiduNaviManager instance = new BaiduNaviManager();
    private boolean engineReady;

    public static BaiduNaviManager getInstance() { return instance; }

    public boolean checkEngineStatus(Context context) { return engineReady; }

    public void initEngine(Activity activity, String sdcardPath, BNaviEngineManager.NaviEngineInitListener listener, Object keyListener) {
        listener.engineInitStart();
        engineReady = true;
        listener.engineInitSuccess();
    }

    public MapGLSurfaceView createNMapView(Activity activity) { return new MapGLSurfaceView(activity); }

    public void dismissWaitProgressDialog() {}
}

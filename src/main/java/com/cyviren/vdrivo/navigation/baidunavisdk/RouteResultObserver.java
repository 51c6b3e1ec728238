/*
 * Receives route-planning results for BaiduNaviSDKNavigationActivity. Success reads the planned
 * RoutePlanModel from NaviDataEngine and hands it to startNavigation. Failure finishes with the
 * spoken error, and cancel returns to the main screen and finishes.
 */
package com.cyviren.vdrivo.navigation.baidunavisdk;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.cyviren.vdrivo.VDrivoService;

class RouteResultObserver implements IRouteResultObserver {

    final BaiduNaviSDKNavigationActivity activity;

    RouteResultObserver(BaiduNaviSDKNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoutePlanYawingSuccess() {
    }

    @Override
    public void onRoutePlanYawingFail() {
    }

    @Override
    public void onRoutePlanSuccess() {

        // The model is looked up by name and cast. startNavigation finishes with an error if its
        // start or end node is null.
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        PreferenceHelper.getInstance(activity.getApplicationContext()).putBoolean("track_locate_guide", false);
        BNRoutePlaner.getInstance().setRouteResultObserver(null);
        // Passing true makes startNavigation put locate_mode 1 into the guidance bundle.
        activity.startNavigation(model, true);
    }

    @Override
    public void onRoutePlanFail() {
        // Failure and cancel unregister this observer before finishing. Success also
        // unregisters it.
        BNRoutePlaner.getInstance().setRouteResultObserver(null);
        activity.finishWithError();
    }

    @Override
    public void onRoutePlanCanceled() {
        BNRoutePlaner.getInstance().setRouteResultObserver(null);
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            service.showMainScreen();
        }

        activity.finish();
    }

    @Override
    public void onRoutePlanStart() {

    }
}

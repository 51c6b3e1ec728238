// Stand-in for the Baidu navigation SDK: route planning callbacks.
package com.baidu.navisdk.comapi.routeplan;

public interface IRouteResultObserver {
    void onRoutePlanYawingSuccess();

    void onRoutePlanYawingFail();

    void onRoutePlanSuccess();

    void onRoutePlanFail();

    void onRoutePlanCanceled();

    void onRoutePlanStart();
}

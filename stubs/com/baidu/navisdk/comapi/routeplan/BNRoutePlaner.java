// Stand-in for the Baidu navigation SDK: route planning, plain: the points become the RoutePlanModel (start, end) and the observer hears
// start and success on the main thread; fewer than two points fail.
package com.baidu.navisdk.comapi.routeplan;

import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;

import java.util.ArrayList;

public class BNRoutePlaner {
    private static final BNRoutePlaner instance = new BNRoutePlaner();
    private RoutePlanObserver observer;
    private IRouteResultObserver resultObserver;
    private int calcMode;

    public static BNRoutePlaner getInstance() { return instance; }

    public void setObserver(RoutePlanObserver observer) { this.observer = observer; }

    public void setCalcMode(int mode) { calcMode = mode; }

    public int getCalcMode() { return calcMode; }

    public void setRouteResultObserver(IRouteResultObserver observer) { resultObserver = observer; }

    public boolean setPointsToCalcRoute(ArrayList<RoutePlanNode> nodes, int netMode) {
        if (nodes == null || nodes.size() < 2) return false;
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        model.set(nodes.get(0), nodes.get(nodes.size() - 1));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                IRouteResultObserver o = resultObserver;
                if (o == null) return;
                o.onRoutePlanStart();
                o.onRoutePlanSuccess();
            }
        });
        return true;
    }
}

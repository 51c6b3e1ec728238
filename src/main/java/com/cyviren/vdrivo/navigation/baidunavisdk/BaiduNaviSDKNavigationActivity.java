/*
 * Plans a route with the navigation SDK and hands the result to BNavigatorActivity. onCreate picks
 * a start point: the current location from VDrivoService's Bluetooth manager, or a fixed default.
 * If the engine is ready, onCreate plans right away; otherwise it starts the engine, and
 * EngineInitListener resumes planning through EngineInitRunnable. calculateRoute registers
 * RouteResultObserver, whose success calls startNavigation and whose failure calls
 * finishWithError. The activity finishes once guidance is launched or planning fails.
 */
package com.cyviren.vdrivo.navigation.baidunavisdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.VoiceKeyActivity;
import com.cyviren.vdrivo.location.GeoPoint;

import java.util.ArrayList;

public class BaiduNaviSDKNavigationActivity extends VoiceKeyActivity {

    private IRouteResultObserver routeResultObserver = new RouteResultObserver(this);
    private BNaviEngineManager.NaviEngineInitListener engineInitListener = new EngineInitListener(this);
    /**
     * Package-visible so that EngineInitRunnable can reuse the start point chosen in onCreate
     * after the engine comes up.
     */
    GeoPoint startPoint = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        startPoint = new GeoPoint(22.543314, 114.073865);
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            startPoint = service.getBluetoothManager().getCurrentLocation();
        }

        boolean engineInitSuccess = BaiduNaviManager.getInstance().checkEngineStatus(this);
        if (engineInitSuccess) {
            double latitude = intent.getDoubleExtra("latitude", 0);
            double longitude = intent.getDoubleExtra("longitude", 0);
            GeoPoint endPoint = new GeoPoint(latitude, longitude);
            startRoutePlan(startPoint, endPoint);
        } else {
            BaiduNaviManager.getInstance().initEngine(this, getSdcardPath(), engineInitListener, null);
        }
    }

    void startRoutePlan(GeoPoint startPoint, GeoPoint endPoint) {
        calculateRoute(startPoint, endPoint);
    }

    /**
     * Called with the planned model. A model lacking either end node ends with the spoken failure
     * instead of launching guidance.
     */
    void startNavigation(RoutePlanModel routePlanModel, boolean isGPSNav) {
        RoutePlanNode startNode = routePlanModel.getStartNode();
        RoutePlanNode endNode = routePlanModel.getEndNode();
        if (startNode == null || endNode == null) {
            this.finishWithError();
            return;
        }

        int calcMode = BNRoutePlaner.getInstance().getCalcMode();
        Bundle bundle = new Bundle();
        bundle.putInt("routeguide_view_mode", 0);
        bundle.putInt("calroute_done", 0);
        // BNavigatorActivity passes these extras to BNavigator.init. Here x holds the longitude
        // and y the latitude, both in the units getLongitudeE6 and getLatitudeE6 return.
        bundle.putInt("start_x", startNode.getLongitudeE6());
        bundle.putInt("start_y", startNode.getLatitudeE6());
        bundle.putInt("end_x", endNode.getLongitudeE6());
        bundle.putInt("end_y", endNode.getLatitudeE6());
        bundle.putString("start_name", routePlanModel.getStartName(this, false));
        bundle.putString("end_name", routePlanModel.getEndName(this, false));
        bundle.putInt("calcroute_mode", calcMode);

        // isGPSNav true selects locate_mode 1 and false selects 2. RouteResultObserver passes
        // true.
        if (!isGPSNav) {
            bundle.putInt("locate_mode", 2);
        } else {
            bundle.putInt("locate_mode", 1);
        }

        Intent intent = new Intent();
        intent.setClass(this, BNavigatorActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("start_navi", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
        this.finish();
    }

    private void calculateRoute(GeoPoint startPoint, GeoPoint endPoint) {
        Intent intent = this.getIntent();
        String destination = intent.getStringExtra("destination");
        // Each coordinate is divided by 1E06, multiplied by 100000 and truncated toward zero. For
        // example, 31234567 becomes 3123456.7 and then 3123456, so node values carry one fewer
        // decimal digit than the getters return.
        int startLatE6 = (int) (startPoint.getLatitudeE6() / 1E06 * 100000.0);
        int startLongE6 = (int) (startPoint.getLongitudeE6() / 1E06 * 100000.0);
        int endLatE6 = (int) (endPoint.getLatitudeE6() / 1E06 * 100000.0);
        int endLongE6 = (int) (endPoint.getLongitudeE6() / 1E06 * 100000.0);
        RoutePlanNode startNode = new RoutePlanNode(startLatE6, startLongE6, 4, "", "");
        RoutePlanNode endNode = new RoutePlanNode(endLatE6, endLongE6, 4, destination,
                destination);

        ArrayList<RoutePlanNode> nodes = new ArrayList<RoutePlanNode>(2);
        nodes.add(startNode);
        nodes.add(endNode);

        // Before planning starts, a fresh RoutePlanObserver with no download listener replaces any
        // earlier one. BNavigatorActivity installs its own later.
        BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, null));

        BNRoutePlaner.getInstance().setCalcMode(2);
        BNRoutePlaner.getInstance().setRouteResultObserver(routeResultObserver);
        // A false return finishes with the spoken failure at once. A true return leaves the
        // outcome to RouteResultObserver.
        boolean success = BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes, 1);
        if (!success) {
            this.finishWithError();
        }
    }

    /**
     * The route-failure prompt is spoken and the main screen shown only when the service instance
     * exists. The activity finishes either way.
     */
    final void finishWithError() {
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            service.getTts().startTTS(StringResourceIds.tts_calc_route_plan_fail, null);
            service.showMainScreen();
        }
        this.finish();
    }

    /**
     * Returns the external storage directory when storage is mounted and null otherwise. onCreate
     * passes this value to initEngine.
     */
    private String getSdcardPath() {
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }
}

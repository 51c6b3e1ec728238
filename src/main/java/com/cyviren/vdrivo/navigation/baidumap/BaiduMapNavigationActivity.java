/*
 * Short-lived activity that passes a route to the Baidu Map app through the map SDK's
 * openBaiduMapNavi call and then finishes. When the start_navi extra is true, the route runs from
 * the current location held by VDrivoService's Bluetooth manager to the latitude and longitude
 * extras. A fixed default start point is used if the service is absent. Otherwise it sends a route
 * between two zero points and schedules ServiceStarter one second later.
 */
package com.cyviren.vdrivo.navigation.baidumap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.location.CoordinateUtils;
import com.cyviren.vdrivo.location.GeoPoint;

public class BaiduMapNavigationActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean startNavi = intent.getBooleanExtra("start_navi", false);
        if (startNavi) {
            GeoPoint startPoint = new GeoPoint(22.543314, 114.073865);
            VDrivoService service = VDrivoService.getInstance();
            if (service != null) {
                startPoint = service.getBluetoothManager().getCurrentLocation();
            }

            // Missing coordinate extras default to 0.
            double latitude = intent.getDoubleExtra("latitude", 0);
            double longitude = intent.getDoubleExtra("longitude", 0);
            GeoPoint endPoint = new GeoPoint(latitude, longitude);
            startNavi(startPoint, endPoint);
        } else {
            // Open Baidu Map with an empty route, then bring back the main screen.
            this.startNavi(new GeoPoint(0, 0), new GeoPoint(0, 0));
            Handler handler = new Handler(this.getMainLooper());
            // The posted ServiceStarter still runs after startNavi has called finish(), because it
            // waits in the main looper's queue rather than in the activity.
            handler.postDelayed(new ServiceStarter(this), 1000);
        }
    }
    
    /**
     * Start navigation.
     * 
     * @param startPoint
     *            Start location.
     * @param endPoint
     *            Destination.
     */
    private void startNavi(GeoPoint startPoint, GeoPoint endPoint) {
        Intent intent = getIntent();
        String destination = intent.getStringExtra("destination");
        
        // Both points pass through CoordinateUtils.toBaiduCoordinates before being placed in
        // NaviPara. The end name comes from the destination extra and the start name is empty.
        startPoint = CoordinateUtils.toBaiduCoordinates(startPoint);
        endPoint = CoordinateUtils.toBaiduCoordinates(endPoint);

        NaviPara naviPara = new NaviPara();
        naviPara.startPoint = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
        naviPara.startName = "";
        naviPara.endPoint = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
        naviPara.endName = destination;

        // If the installed map app cannot take navigation, the exception is only logged. finish()
        // runs in both cases.
        try {
            BaiduMapNavigation.openBaiduMapNavi(naviPara, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            VLog.error("BaiduMapNavigationActivity", Log.getStackTraceString(e));
        }

        finish();
    }
}

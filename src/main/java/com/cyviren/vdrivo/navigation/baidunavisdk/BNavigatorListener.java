/*
 * Receives route-guidance events from BNavigator on behalf of BNavigatorActivity. Page jumps with
 * timing 1 or 2 end navigation through the activity, and the start of guidance dismisses the SDK's
 * wait-progress dialog. Location, sensor, NMEA, GPS status, view-mode and yawing events are
 * accepted and dropped.
 */
package com.cyviren.vdrivo.navigation.baidunavisdk;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

class BNavigatorListener implements IBNavigatorListener {

    final BNavigatorActivity activity;
    
    BNavigatorListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    /**
     * 退出导航
     */
    @Override
    public void onPageJump(int jumpTiming, Object arg) {
        // Timings 1 and 2 both clear the navi-active flag before exiting, and other
        // values are ignored.
        if (1 == jumpTiming) {
            BaiduNaviProvider.setNaviActive(false);
            activity.exitNavi();
        } else if (2 == jumpTiming) {
            BaiduNaviProvider.setNaviActive(false);
            activity.exitNavi();
        }
    }

    @Override
    public void notifyViewModeChanged(int viewMode) {
    }

    @Override
    public void notifyGPSStatusData(int gpsStatus) {
    }

    @Override
    public void notifyStartNav() {
        // Hides the SDK's wait dialog once guidance reports that it has started.
        BaiduNaviManager.getInstance().dismissWaitProgressDialog();
    }

    @Override
    public void notifyLoacteData(LocData locData) {
    }

    @Override
    public void notifySensorData(SensorData sd) {
    }

    @Override
    public void notifyNmeaData(String gpsNmea) {
    }

    @Override
    public void onYawingRequestStart() {

    }

    @Override
    public void onYawingRequestSuccess() {

    }
}

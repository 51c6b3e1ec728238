// Stand-in for the Baidu navigation SDK: guidance callbacks.
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
    void onPageJump(int jumpTiming, Object arg);

    void notifyViewModeChanged(int viewMode);

    void notifyGPSStatusData(int gpsStatus);

    void notifyStartNav();

    void notifyLoacteData(LocData locData);

    void notifySensorData(SensorData sensorData);

    void notifyNmeaData(String nmea);

    void onYawingRequestStart();

    void onYawingRequestSuccess();
}

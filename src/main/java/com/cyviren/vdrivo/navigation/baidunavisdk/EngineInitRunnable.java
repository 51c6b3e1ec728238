/*
 * Resumes BaiduNaviSDKNavigationActivity's route planning on the main thread after the engine
 * starts. It rebuilds the destination from the activity's latitude and longitude extras, each
 * defaulting to 0, and pairs it with the start point the activity stored in onCreate.
 */
package com.cyviren.vdrivo.navigation.baidunavisdk;

import android.content.Intent;

import com.cyviren.vdrivo.location.GeoPoint;

class EngineInitRunnable implements Runnable {

    final EngineInitListener listener;

    EngineInitRunnable(EngineInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent intent = listener.activity.getIntent();
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);
        GeoPoint startPoint = listener.activity.startPoint;
        GeoPoint endPoint = new GeoPoint(latitude, longitude);
        listener.activity.startRoutePlan(startPoint, endPoint);
    }
}

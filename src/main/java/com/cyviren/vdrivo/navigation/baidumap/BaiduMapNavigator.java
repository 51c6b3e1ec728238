/*
 * Handles navigation through the Baidu Map app indirectly: starting a route and stopping one both
 * launch BaiduMapNavigationActivity, told apart by the start_navi extra. With true, the activity
 * reads the destination, latitude and longitude extras and opens that route. With false, it opens
 * an empty route and then returns to the main screen.
 */
package com.cyviren.vdrivo.navigation.baidumap;

import android.content.Context;
import android.content.Intent;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.navigation.NavigationApp;

public class BaiduMapNavigator extends NavigationApp {

    public BaiduMapNavigator(Context context, TTS tts, SoundEffectPlayer soundEffectPlayer) {
        super(context, tts, soundEffectPlayer);
        this.appName = this.context.getString(StringResourceIds.title_navigation_app_baidumap);
        this.packageName = "com.baidu.BaiduMap";
        this.type = IconResources.icon_baidu_map;
        this.installPath = System.getProperty("navigation.app.url", "http://downloads.example/navigation_app") + "/bm.apk";
    }

    @Override
    protected void startNavigation(String destination, GeoPoint destinationCoord) {
        Intent intent = new Intent();
        intent.setClass(context, BaiduMapNavigationActivity.class);
        // NEW_TASK is needed because context may not be an Activity. NO_HISTORY keeps the
        // short-lived helper activity out of the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("start_navi", true);
        intent.putExtra("destination", destination);
        intent.putExtra("latitude", destinationCoord.getLatitude());
        intent.putExtra("longitude", destinationCoord.getLongitude());
        context.startActivity(intent);
    }
    
    @Override
    protected void kill() {
        Intent intent = new Intent();
        intent.setClass(context, BaiduMapNavigationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        // No destination extras are sent here, since the helper ignores them when start_navi is
        // false.
        intent.putExtra("start_navi", false);
        context.startActivity(intent);
    }
}

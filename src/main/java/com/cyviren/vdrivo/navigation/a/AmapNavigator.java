/*
 * Registers an external map app as a NavigationApp choice by filling in its display name, package,
 * icon and download path. It starts guidance by sending that app a VIEW intent whose navi URI
 * carries the URL-encoded destination name and the destination's latitude and longitude.
 */
package com.cyviren.vdrivo.navigation.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.navigation.NavigationApp;

public class AmapNavigator extends NavigationApp {

    public AmapNavigator(Context context, TTS tts, SoundEffectPlayer soundEffectPlayer) {
        super(context, tts, soundEffectPlayer);
        this.appName = this.context.getString(StringResourceIds.title_navigation_app_amap);
        this.packageName = "com.autonavi.minimap";
        this.type = IconResources.icon_amap;
        // The navigation.app.url system property replaces the base download location, and the
        // package file name is appended to it.
        this.installPath = System.getProperty("navigation.app.url", "http://downloads.example/navigation_app") + "/am.apk";
    }

    @Override
    protected void startNavigation(String destination, GeoPoint destinationCoord) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse("androidamap://navi?sourceApplication=carspirit&poiname="
                + Uri.encode(destination) + "&lat=" + destinationCoord.getLatitude()
                + "&lon=" + destinationCoord.getLongitude() + "&dev=0" + "&style=2"));
        // setPackage limits resolution to packageName, so another app registered for the same URI
        // scheme does not receive the request.
        intent.setPackage(this.packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}

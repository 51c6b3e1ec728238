/*
 * Drives an external navigator app whose intent formats depend on its installed version code,
 * which the constructor reads once. startNavigation encodes the destination as a comma-separated
 * URI. kill stops the navigator with a broadcast on newer versions, or with one of two activity
 * intents on older ones. launch opens the navigator component directly above KITKAT and uses the
 * inherited launch otherwise.
 */
package com.cyviren.vdrivo.navigation.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.cyviren.tts.TTS;
import com.cyviren.utils.CommonUtil;
import com.cyviren.utils.TaskUtil;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.audio.PackageUtils;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.navigation.NavigationApp;

public class AutoNaviNavigator extends NavigationApp {

    /**
     * Version code from which the navigator takes "NAVI:" uris and the exit broadcast;
     * older versions use "GEONAVI:" uris and exit activities.
     */
    private static int naviVersionThreshold = 1101;

    /**
     * Stays 0 until the constructor reads it. startNavigation and kill both compare it with
     * naviVersionThreshold, so an app updated after construction keeps the old behaviour until a
     * new instance is made.
     */
    private int versionCode = 0;

    public AutoNaviNavigator(Context context, TTS tts, SoundEffectPlayer soundEffectPlayer) {
        super(context, tts, soundEffectPlayer);
        this.appName = this.context.getString(StringResourceIds.title_navigation_app_anavi);
        this.packageName = "com.autonavi.xmgd.navigator";
        this.type = IconResources.icon_autonavi;
        this.installPath = System.getProperty("navigation.app.url", "http://downloads.example/navigation_app") + "/an.apk";

        versionCode = PackageUtils.getVersionCode(context,packageName);
    }

    @Override
    protected void startNavigation(String destination, GeoPoint destinationCoord) {
        VLog.warn("AutoNaviNavigator", "AutoNavi versionCode:" + versionCode);

        String destinaionUri = "GEONAVI:";
        if(versionCode >= naviVersionThreshold){
            destinaionUri = "NAVI:";
        }

        // Longitude comes before latitude, and every field, including the last, ends in a comma:
        // version 1200 with longitude 116.4, latitude 39.9 and destination X gives
        // NAVI:116.4,39.9,X,.
        destinaionUri += String.valueOf(destinationCoord.getLongitude()) + ",";
        destinaionUri += String.valueOf(destinationCoord.getLatitude()) + ",";
        destinaionUri += destination + ",";

        Intent intent = new Intent("com.autonavi.xmgd.action.NAVIGATOR", Uri.parse(destinaionUri));
        // The explicit component sends the request to that class in the navigator package,
        // whatever intent filters other apps declare.
        intent.setComponent(new ComponentName("com.autonavi.xmgd.navigator", "com.autonavi.xmgd.navigator.Nothing"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    @Override
    protected void kill() {
        if(versionCode >= naviVersionThreshold){
            // Newer versions get an exit broadcast limited to the navigator package, with the
            // updata extra set to false.
            Intent intent = new Intent("com.plugin.action.exit_app");
            intent.setPackage("com.autonavi.xmgd.navigator");
            intent.putExtra("updata", false);
            context.sendBroadcast(intent);
        }else{
            // Older versions: if TaskUtil reports the Map activity as exported, the exit action is
            // started as an activity. Otherwise a COMMAND intent asking for STOP_NAVI is started,
            // and CommonUtil.wait(1000) runs on the calling thread before kill returns.
            if(TaskUtil.IsActivityExported(context,new ComponentName("com.autonavi.xmgd.navigator", "com.autonavi.xmgd.navigator.Map"))){
                Intent intent = new Intent();
                intent.setAction("com.autonavi.xmgd.navigator_new.action.exit_app");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
            }else{
                Intent intent = new Intent();
                intent.setAction("com.autonavi.xmgd.action.COMMAND");
                intent.putExtra("NAVI", "STOP_NAVI");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
                CommonUtil.wait(1000);
            }
        }
    }

    @Override
    public void launch() {
        // Above KITKAT the app is opened through the same NAVIGATOR component but with no data
        // URI, and BROUGHT_TO_FRONT is added so that an existing instance is reused.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
            super.launch();
        }else {
            Intent intent = new Intent("com.autonavi.xmgd.action.NAVIGATOR");
            intent.setComponent(new ComponentName("com.autonavi.xmgd.navigator", "com.autonavi.xmgd.navigator.Nothing"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }
}

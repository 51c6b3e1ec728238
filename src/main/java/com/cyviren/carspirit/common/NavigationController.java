/*
 * A navigation manager that refuses navigation requests until it is enabled. While refused, a
 * restriction toast is posted to the main looper instead. Launching the current navigator does not
 * call the base behaviour; it always starts BringNavigatorToFrontActivity.
 */
package com.cyviren.carspirit.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cyviren.carspirit.common.ui.BringNavigatorToFrontActivity;
import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.location.LocationHistory;
import com.cyviren.vdrivo.navigation.NavigationApp;
import com.cyviren.vdrivo.navigation.NavigationManager;
import com.cyviren.vdrivo.utility.AppDownloadQueue;

import java.util.List;

public class NavigationController extends NavigationManager {

    /**
     * Starts false, so every navigateWithPackage call is refused until setEnabled(true) is called.
     */
    private boolean enabled = false;
    
    public NavigationController(Context context, List<NavigationApp> apps,
            LocationHistory history, TTS tts, AppDownloadQueue downloadQueue) {
        super(context, apps, history, tts, downloadQueue);
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }
    
    @Override
    public void navigateWithPackage(String appId, String url, String description, GeoPoint location) {
        if (enabled) {
            super.navigateWithPackage(appId, url, description, location);
        }
        else {
            // Posting through a main-looper Handler lets the toast be shown even when the call
            // comes from another thread.
            Handler h = new Handler(context.getMainLooper());
            h.post(new NavigationRestrictToast(this));
        }
    }
    
    @Override
    public void launchCurrent() {

        Intent intent = new Intent(context, BringNavigatorToFrontActivity.class);
        // The context here need not be an activity, and starting an activity from a non-activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    

}

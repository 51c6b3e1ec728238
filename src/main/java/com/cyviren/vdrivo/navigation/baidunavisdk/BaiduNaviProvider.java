/*
 * Adapts navigation that runs inside this app's own activities to the NavigationApp contract.
 * Starting a route opens BaiduNaviSDKNavigationActivity with the destination name and coordinates
 * as extras, and stopping it opens BNavigatorActivity with a quit_navi extra. A single static
 * flag, changed from outside through setNaviActive, is the only record of whether navigation is
 * active, and isRunning, kill and launch all read it.
 */
package com.cyviren.vdrivo.navigation.baidunavisdk;

import android.content.Context;
import android.content.Intent;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.location.GeoPoint;
import com.cyviren.vdrivo.navigation.NavigationApp;

public class BaiduNaviProvider extends NavigationApp
{
    /**
     * Static, so a value set through setNaviActive is seen by every provider instance; it stays
     * false until something sets it.
     */
    private static boolean naviActive = false;

    public BaiduNaviProvider(Context context, TTS tts, SoundEffectPlayer player)
    {
        super(context, tts, player);

        appName = this.context.getString(StringResourceIds.title_navigation_app_default);
        // Navigation runs in this app's activities, so the package is this app's own and
        // installPath stays empty.
        packageName = this.context.getPackageName();
        type = IconResources.icon_navi_default;
        installPath = "";
    }

    @Override
    protected void startNavigation(String destination, GeoPoint loc)
    {
        Intent intent = new Intent();
        intent.setClass(context, BaiduNaviSDKNavigationActivity.class);
        // NEW_TASK lets startActivity work when context is not an Activity; NO_HISTORY keeps the
        // activity out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("destination", destination);
        intent.putExtra("latitude", loc.getLatitude());
        intent.putExtra("longitude", loc.getLongitude());
        this.context.startActivity(intent);
    }

    public static void setNaviActive(boolean active)
    {
        naviActive = active;
    }

    @Override
    public boolean isRunning()
    {
        return naviActive;
    }

    @Override
    public void clearNavigationFlag()
    {
        kill();
    }

    @Override
    protected void kill()
    {
        if (naviActive)
        {
            // The flag is cleared before the quit intent goes out, so a repeated kill sends
            // nothing.
            naviActive = false;
            Intent intent = new Intent();
            intent.setClass(context, BNavigatorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("quit_navi", true);
            this.context.startActivity(intent);
        }
    }

    @Override
    public void launch()
    {
        // The navigator is brought back only when a session is active and its activity is not
        // already running.
        if (naviActive && !isInForeground())
        {
            Intent intent = new Intent();
            intent.setClass(context, BNavigatorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    @Override
    public boolean isInForeground()
    {
        return BNavigatorActivity.isRunning();
    }
}

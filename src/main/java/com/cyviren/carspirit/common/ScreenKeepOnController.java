/*
 * Wake lock that is acquired only when the "keep_screen_on" preference is true (default false) and
 * the remote device given at construction is non-null and linked. In every other case,
 * acquireWakeLock does nothing.
 */
package com.cyviren.carspirit.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyviren.vdrivo.remote.AbstractRemoteDevice;
import com.cyviren.vdrivo.utility.ScreenWakeLock;

public class ScreenKeepOnController extends ScreenWakeLock {

    private AbstractRemoteDevice stateProvider = null;
    
    /**
     * dev may be null; in that case the lock is never taken.
     */
    public ScreenKeepOnController(Context context, AbstractRemoteDevice dev) {
        super(context);
        stateProvider = dev;
    }

    @Override
    public void acquireWakeLock() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean optionEnabled = Boolean.valueOf(prefs.getBoolean("keep_screen_on", false));
        if (optionEnabled) {
            if (stateProvider != null && stateProvider.isLinked()) {
                super.acquireWakeLock();
            }
        }
    }

}

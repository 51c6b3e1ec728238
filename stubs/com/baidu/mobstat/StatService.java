// Stand-in for the Baidu Mobile Stats SDK (com.baidu.mobstat): a plain stand-in that sends
// nothing; while it is on, the events it is given go to logcat.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {

    private static final String TAG = "StatService";
    private static String appKey = null;
    private static boolean on = false;

    private StatService() {}

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAppChannel(Context context, String channel, boolean withAppKey) {
        log("channel " + channel + (withAppKey ? " key " + appKey : ""));
    }

    /** A non-zero value turns the collection on. */
    public static void setOn(Context context, int flags) {
        on = flags != 0;
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval, boolean wifiOnly) {
        log("send strategy " + strategy);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("event " + eventId + " " + label);
    }

    public static void onEventStart(Context context, String eventId, String label) {
        log("event start " + eventId + " " + label);
    }

    public static void onEventEnd(Context context, String eventId, String label) {
        log("event end " + eventId + " " + label);
    }

    private static void log(String msg) {
        if (on) Log.d(TAG, msg);
    }
}

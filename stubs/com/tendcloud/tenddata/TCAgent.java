// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata): a plain stand-in that
// sends nothing; with LOG_ON, the events it is given go to logcat.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public final class TCAgent {

    public static boolean LOG_ON = true;
    private static boolean reportUncaughtExceptions = false;

    private TCAgent() {}

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static void init(Context context, String appId, String channel) {
        log("init " + appId + " " + channel + " uncaught " + reportUncaughtExceptions);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("event " + eventId + " " + label);
    }

    public static void onPageStart(Context context, String page) {
        log("page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        log("page end " + page);
    }

    private static void log(String msg) {
        if (LOG_ON) Log.d("TCAgent", msg);
    }
}

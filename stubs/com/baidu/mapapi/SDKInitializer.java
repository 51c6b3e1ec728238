// Stand-in for the Baidu map SDK: initialisation; the stand-ins need none, so it only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) { context = ctx; }

    public static Context getContext() { return context; }
}

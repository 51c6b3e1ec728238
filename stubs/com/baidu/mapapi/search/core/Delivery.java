// Stand-in for the Baidu map search SDK: results come back on the main thread, after the request returns, as the SDK's do.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

public final class Delivery {
    private static Handler handler;

    public static synchronized void post(Runnable r) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    private Delivery() {}
}

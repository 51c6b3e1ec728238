// Stand-in for the Baidu navigation SDK: route planning UI observer (offline data download hook).
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {
    public interface IJumpToDownloadListener { void onJumpToDownloadOfflineData(); }

    final Activity activity;
    final IJumpToDownloadListener listener;

    public RoutePlanObserver(Activity activity, IJumpToDownloadListener listener) {
        this.activity = activity; this.listener = listener;
    }
}

/*
 * Gives the route-plan observer in BNavigatorActivity a listener for requests to download offline
 * data. Those requests are ignored.
 */
package com.cyviren.vdrivo.navigation.baidunavisdk;

import com.baidu.navisdk.ui.widget.RoutePlanObserver.IJumpToDownloadListener;

class JumpToDownloadListener implements IJumpToDownloadListener {

    final BNavigatorActivity activity;

    JumpToDownloadListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJumpToDownloadOfflineData() {

    }
}

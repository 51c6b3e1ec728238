/*
 * Runnable that BaiduMapNavigationActivity posts with a delay to bring back the app's main screen
 * through VDrivoService, if the service instance exists.
 */
package com.cyviren.vdrivo.navigation.baidumap;

import com.cyviren.vdrivo.VDrivoService;

class ServiceStarter implements Runnable {

    final BaiduMapNavigationActivity activity;

    ServiceStarter(BaiduMapNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VDrivoService service = VDrivoService.getInstance();
        if (service != null) {
            service.showMainScreen();
        }
    }
}

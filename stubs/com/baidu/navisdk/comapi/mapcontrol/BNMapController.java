// Stand-in for the Baidu navigation SDK: map life cycle (nothing to pause in the plain view).
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {
    private static final BNMapController instance = new BNMapController();

    public static BNMapController getInstance() { return instance; }

    public void onResume() {}

    public void onPause() {}
}

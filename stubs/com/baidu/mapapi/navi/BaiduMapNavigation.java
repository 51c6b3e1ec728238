// Stand-in for the Baidu map SDK: hands navigation off to the Baidu map app through its baidumap:// direction URI.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviPara para, Context context) throws BaiduMapAppNotSupportNaviException {
        if (para == null || para.endPoint == null) throw new BaiduMapAppNotSupportNaviException("no destination");
        String origin = para.startPoint == null ? "" : "origin=latlng:" + para.startPoint.latitude + ","
                + para.startPoint.longitude + "|name:" + Uri.encode(para.startName == null ? "" : para.startName) + "&";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?" + origin
                + "destination=latlng:" + para.endPoint.latitude + "," + para.endPoint.longitude + "|name:"
                + Uri.encode(para.endName == null ? "" : para.endName) + "&mode=driving"));
        intent.setPackage("com.baidu.BaiduMap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("Baidu map app not installed");
        }
        context.startActivity(intent);
    }
}

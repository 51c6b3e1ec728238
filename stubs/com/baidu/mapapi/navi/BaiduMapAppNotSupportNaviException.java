// Stand-in for the Baidu map SDK: thrown when no installed Baidu map app takes the navigation hand-off.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) { super(message); }
}

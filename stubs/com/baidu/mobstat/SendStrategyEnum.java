// Stand-in for the Baidu Mobile Stats SDK (com.baidu.mobstat): when queued statistics are sent.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}

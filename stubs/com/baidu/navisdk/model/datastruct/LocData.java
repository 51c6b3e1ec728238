// Stand-in for the Baidu navigation SDK: a guidance location report (unused by the app).
package com.baidu.navisdk.model.datastruct;

public class LocData {
    public double latitude, longitude;
}

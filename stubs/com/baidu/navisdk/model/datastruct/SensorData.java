// Stand-in for the Baidu navigation SDK: a guidance sensor report (unused by the app).
package com.baidu.navisdk.model.datastruct;

public class SensorData {
    public float direction;
}

// Stand-in for the Baidu location SDK: client options (coordinate type is taken as given: fixes are passed on unconverted).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    String coorType = "gcj02";
    LocationMode mode = LocationMode.Hight_Accuracy;
    boolean needAddress;

    public void setCoorType(String coorType) { this.coorType = coorType; }

    public void setLocationMode(LocationMode mode) { this.mode = mode; }

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
}

// Stand-in for the Baidu location SDK: one fix (from Android's LocationManager) with the city and address of the nearest place of
// the place data.
package com.baidu.location;

public class BDLocation {
    double latitude, longitude;
    String city, address;

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getCity() { return city; }

    public String getAddrStr() { return address; }
}

// Stand-in for the Baidu navigation SDK: a route point, given in 1e-5 degrees (read back in 1e-6 degrees).
package com.baidu.navisdk.model.datastruct;

public class RoutePlanNode {
    private final int latitudeE5, longitudeE5, type;
    private final String name, description;

    public RoutePlanNode(int latitudeE5, int longitudeE5, int type, String name, String description) {
        this.latitudeE5 = latitudeE5; this.longitudeE5 = longitudeE5; this.type = type;
        this.name = name; this.description = description;
    }

    public int getLatitudeE6() { return latitudeE5 * 10; }

    public int getLongitudeE6() { return longitudeE5 * 10; }

    public String getName() { return name; }

    public String getDescription() { return description; }
}

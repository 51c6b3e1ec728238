// Stand-in for the Baidu map search SDK's cloud data: the small place file places.txt (next to this
// package, on the class path) read once; name/address matching and nearest-place lookup over it.
package com.baidu.mapapi.search.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public String province, city, district, name, street;
        public double lat, lng; // GCJ-02
        public String fullAddress() { return (province.equals(city) ? "" : province) + city + district + street; }
    }

    private static List<Place> all;

    public static synchronized List<Place> all() {
        if (all != null) return all;
        all = new ArrayList<Place>();
        InputStream in = Places.class.getResourceAsStream("/com/baidu/mapapi/search/places.txt");
        if (in == null) return all;
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            for (String line; (line = r.readLine()) != null; ) {
                String[] f = line.split("\\|");
                if (line.startsWith("#") || f.length < 7) continue;
                Place p = new Place();
                p.province = f[0]; p.city = f[1]; p.district = f[2]; p.name = f[3]; p.street = f[4];
                p.lat = Double.parseDouble(f[5]); p.lng = Double.parseDouble(f[6]);
                all.add(p);
            }
            r.close();
        } catch (Exception e) {
            // unreadable data: no places
        }
        return all;
    }

    /** City names match with or without the trailing city marker; an empty city matches all. */
    public static boolean inCity(Place p, String city) {
        if (city == null || city.isEmpty()) return true;
        String c = p.city.endsWith("\u5e02") ? p.city.substring(0, p.city.length() - 1) : p.city;
        return city.startsWith(c) || c.startsWith(city);
    }

    /** Places of the city whose name or address holds the keyword (province/city prefix dropped). */
    public static List<Place> search(String city, String keyword) {
        List<Place> out = new ArrayList<Place>();
        if (keyword == null) return out;
        for (Place p : all()) {
            if (!inCity(p, city)) continue;
            String k = keyword.trim();
            if (k.startsWith(p.province)) k = k.substring(p.province.length());
            String c = p.city.substring(0, p.city.length() - 1);
            if (k.startsWith(p.city)) k = k.substring(p.city.length());
            else if (k.startsWith(c)) k = k.substring(c.length());
            if (k.isEmpty()) continue;
            if (p.name.contains(k) || k.contains(p.name) || (p.district + p.street).contains(k)) out.add(p);
        }
        return out;
    }

    /** Nearest place to a GCJ-02 point, or null if there is no data. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bd = Double.MAX_VALUE;
        for (Place p : all()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bd) { bd = d; best = p; }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** GCJ-02 to BD-09 (the map's coordinates). */
    public static double[] toBd(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * Math.PI * 3000 / 180);
        double t = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * Math.PI * 3000 / 180);
        return new double[] {z * Math.sin(t) + 0.006, z * Math.cos(t) + 0.0065};
    }

    /** BD-09 to GCJ-02. */
    public static double[] fromBd(double lat, double lng) {
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double t = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        return new double[] {z * Math.sin(t), z * Math.cos(t)};
    }

    private Places() {}
}

package com.cyviren.vdrivo.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * Utilities for coordinate system conversions.
 */
public class CoordinateUtils {

    /**
     * Converts common coordinates to Baidu map coordinates.
     *
     * @param origin Common coordinates.
     * @return Baidu map coordinates.
     */
    public static GeoPoint toBaiduCoordinates(GeoPoint origin) {
        CoordinateConverter coordinateConverter;
        coordinateConverter = new CoordinateConverter();
        // The input is declared as COMMON coordinates; the SDK converter performs the transform.
        coordinateConverter.from(CoordinateConverter.CoordType.COMMON);
        coordinateConverter.coord(new LatLng(
                origin.getLatitude(),
                origin.getLongitude()));

        LatLng latLng = coordinateConverter.convert();
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Converts Baidu map coordinates back to common coordinates.
     *
     * @param origin Baidu map coordinates.
     * @return Converted coordinates.
     */
    public static GeoPoint fromBaiduCoordinates(GeoPoint origin) {
        // Removes the fixed offsets, then treats (x, y) as a polar point: z is its radius and
        // theta its angle, each slightly corrected.
        double x = origin.getLongitude() - .0065;
        double y = origin.getLatitude() - .006;
        // 52.35987755982988 is PI * 3000 / 180.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        // y is the latitude offset, so the sine of the angle gives latitude and the cosine gives
        // longitude.
        double lat = z * Math.sin(theta);
        double lng = z * Math.cos(theta);

        return new GeoPoint(lat, lng);
    }
}

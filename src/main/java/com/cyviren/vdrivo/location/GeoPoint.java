package com.cyviren.vdrivo.location;

/**
 * Represents a geographic location (latitude and longitude).
 */
public class GeoPoint {

    private double latitude = 0;
    private double longitude = 0;

    /**
     * Constructor. Initializes object with the specified location.
     *
     * @param latitude  Latitude in degrees.
     * @param longitude Longitude in degrees.
     */
    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * @return Latitude in the unit of 10^-6 degree.
     */
    public int getLatitudeE6() {
        // Truncates toward zero: 22.537316 gives 22537316, but a product landing just below an
        // integer loses one unit.
        return (int) (latitude * 1E6);
    }

    /**
     * @return Longitude in the unit of 10^-6 degree.
     */
    public int getLongitudeE6() {
        return (int) (longitude * 1E6);
    }

    /**
     * @return Latitude.
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * @return Longitude.
     */
    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        // Exact double comparison with no tolerance, so a point that went through the E6 form may
        // no longer compare equal.
        return (o instanceof GeoPoint)
                ? (((GeoPoint) o).getLatitude() == latitude) &&
                (((GeoPoint) o).getLongitude() == longitude)
                : false;
    }
}

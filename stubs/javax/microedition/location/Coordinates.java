package javax.microedition.location;

/**
 * Stand-in for JSR-179 (Location API) javax.microedition.location.Coordinates, which no
 * package serves. Only the members the app calls. distance() is a real great-circle distance
 * (haversine on a sphere of the mean earth radius) in metres.
 */
public class Coordinates {
    private static final double EARTH_RADIUS_M = 6371008.8;

    private double latitude;
    private double longitude;
    private float altitude;

    public Coordinates(double latitude, double longitude, float altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    /** Great-circle distance to {@code to} in metres; altitude is not taken into account. */
    public float distance(Coordinates to) {
        if (to == null) {
            throw new NullPointerException();
        }
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (float) (2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}

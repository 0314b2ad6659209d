/*
 * Route point with a checkpoint flag and a running distance from the track start, which Track
 * fills in while parsing or loading. Proximity tests use a fixed 25-metre radius measured with
 * Coordinates.distance.
 */
package unnamed;

import javax.microedition.location.Coordinates;

public final class TrackPoint extends GeoPoint {

    private boolean checkpoint;

    private double distance;

    public TrackPoint() { }

    /**
     * A missing key throws AppException, which Track catches to skip the point.
     */
    public TrackPoint(JsonObject jsonObj) throws AppException {
        this.setLatitude(jsonObj.getDouble("Lat"));
        this.setLongitude(jsonObj.getDouble("Lng"));
        this.setAltitude(jsonObj.getDouble("Alt"));
        this.checkpoint = jsonObj.getBoolean("IsCP");
    }
    
    /**
     * Adds IsCP to GeoPoint's JSON; distance is not written because Track recomputes it on load.
     */
    public final JsonObject toTrackJson() throws AppException {
        JsonObject jsonObj;
        jsonObj = this.toJson();
        jsonObj.putBoolean("IsCP", this.checkpoint);
        return jsonObj;
    }
    
    public final boolean isNear(LocationSample point) {
        // Strictly under 25 m counts as near; exactly 25 m does not.
        return this.getCoordinates().distance(point.getCoordinates()) < 25.0;
    }
    
    // Checks the points at a quarter, half and three quarters of the segment
    public final boolean isNearSegment(LocationSample start, LocationSample end) {
        double aLat = start.getCoordinates().getLatitude();
        double aLon = start.getCoordinates().getLongitude();
        double bLat = end.getCoordinates().getLatitude();
        double bLon = end.getCoordinates().getLongitude();
        // All three samples take the start's altitude, so only their horizontal position varies.
        Coordinates quarterPoint = new Coordinates(MathUtil.mapRange(0.25, 0.0, 1.0, aLat, bLat), MathUtil.mapRange(0.25, 0.0, 1.0, aLon, bLon), start.getCoordinates().getAltitude());
        Coordinates halfPoint = new Coordinates(MathUtil.mapRange(0.5, 0.0, 1.0, aLat, bLat), MathUtil.mapRange(0.5, 0.0, 1.0, aLon, bLon), start.getCoordinates().getAltitude());
        Coordinates threeQuarterPoint = new Coordinates(MathUtil.mapRange(0.75, 0.0, 1.0, aLat, bLat), MathUtil.mapRange(0.75, 0.0, 1.0, aLon, bLon), start.getCoordinates().getAltitude());
        // Stops at the first sample within 25 m; the segment's endpoints themselves are not
        // tested.
        return this.getCoordinates().distance(quarterPoint) < 25.0 || this.getCoordinates().distance(halfPoint) < 25.0 || this.getCoordinates().distance(threeQuarterPoint) < 25.0;
    }

    public final boolean isCheckpoint() {
        return this.checkpoint;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }
}

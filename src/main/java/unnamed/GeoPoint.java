/*
 * Wraps a JSR-179 Coordinates as a mutable point that can be measured against other points and
 * written to or read from JSON under the keys Lat, Lng and Alt. Setters change the wrapped object
 * in place and return this for chaining, and fromJson fills an existing instance through those
 * same setters.
 */
package unnamed;

import javax.microedition.location.Coordinates;

public class GeoPoint {
    
    private Coordinates coordinates;
    
    public GeoPoint() {
	coordinates = new Coordinates(0, 0, 0);
    }
	
    public GeoPoint(Coordinates coordinates) {
	// Copies latitude, longitude and altitude into a new Coordinates, so later changes to the
	// argument do not move this point.
	this.coordinates = new Coordinates(
	    coordinates.getLatitude(),
	    coordinates.getLongitude(),
	    coordinates.getAltitude());
    }

    public final double distanceTo(GeoPoint to) {
	// Coordinates.distance gives the geodetic distance in metres on the WGS84 ellipsoid.
	return coordinates.distance(to.coordinates);
    }
	
    public final double distanceTo(Coordinates coordinates) {
	return this.coordinates.distance(coordinates);
    }
    
    private static interface PersistabilityUtils {
	public final static String K_LATITUDE = "Lat";
	public final static String K_LONGITUDE = "Lng";
	public final static String K_ALTITUDE = "Alt";
    }

    // ==================================================
    // Persistability -----------------------------------
    public final GeoPoint fromJson(JsonObject jo) throws AppException {
	setLatitude(jo.getDouble(PersistabilityUtils.K_LATITUDE));
	setLongitude(jo.getDouble(PersistabilityUtils.K_LONGITUDE));
	setAltitude(jo.getDouble(PersistabilityUtils.K_ALTITUDE));
	return this;
    }
    public final JsonObject toJson() throws AppException {
	JsonObject jo = new JsonObject();
	jo.putDouble(PersistabilityUtils.K_LATITUDE, coordinates.getLatitude());
	jo.putDouble(PersistabilityUtils.K_LONGITUDE, coordinates.getLongitude());
	jo.putDouble(PersistabilityUtils.K_ALTITUDE, coordinates.getAltitude());
	return jo;
    }
    // -- Persistability ----------------------------------
    // ==================================================

    public final Coordinates getCoordinates() {
	// Returns the wrapped object itself, so changing it changes this point.
	return coordinates;
    }

    public final double getLatitude() {
	return coordinates.getLatitude();
    }
    public final GeoPoint setLatitude(double latitude) {
	coordinates.setLatitude(latitude);
	return this;
    }
    public final double getLongitude() {
	return coordinates.getLongitude();
    }
    public final GeoPoint setLongitude(double longitude) {
	coordinates.setLongitude(longitude);
	return this;
    }
    public final double getAltitude() {
	return coordinates.getAltitude();
    }
    public final GeoPoint setAltitude(double altitude) {
	// Coordinates keeps altitude as a float, so a value passed through toJson and fromJson can
	// lose precision.
	coordinates.setAltitude((float)altitude);
	return this;
    }

}

/*
 * Holds one map placemark with its latitude, longitude, altitude, symbol, icon, name and
 * description. It converts to and from JsonObject under the keys Lat, Lng, Alt, Symbol, Icon, Name
 * and Description. parseList turns a JsonArray of such objects into a Vector of placemarks. toJson
 * writes the same keys the JSON constructor reads, so a placemark whose keys were all present
 * survives a round trip.
 */
package unnamed;

import java.util.Vector;

public final class Placemark {

    private double latitude;
    private double longitude;
    private double altitude;
    private String symbol;
    private String icon;
    private String name;
    private String description;

    /**
     * The defaults are empty strings rather than null, so toJson writes a string value for every
     * text field.
     */
    public Placemark() {
        this.latitude = 0.0D;
        this.longitude = 0.0D;
        this.altitude = 0.0D;
        this.symbol = "";
        this.icon = "";
        this.name = "";
        this.description = "";
    }

    /**
     * Keys are read in order. A AppException stops reading, so later fields keep Java defaults
     * (0.0 and null), not the empty strings the no-argument constructor uses.
     */
    public Placemark(JsonObject json) {
        try {
            this.latitude = json.getDouble("Lat");
            this.longitude = json.getDouble("Lng");
            this.altitude = json.getDouble("Alt");
            this.symbol = json.getString("Symbol");
            this.icon = json.getString("Icon");
            this.name = json.getString("Name");
            this.description = json.getString("Description");
        } catch (AppException e) {
        }

    }

    /**
     * If any put throws AppException, this returns null rather than a partly filled object.
     */
    public final JsonObject toJson() {
        try {
            JsonObject json;
            (json = new JsonObject()).putDouble("Lat", this.latitude);
            json.putDouble("Lng", this.longitude);
            json.putDouble("Alt", this.altitude);
            json.putString("Symbol", this.symbol);
            json.putString("Icon", this.icon);
            json.putString("Name", this.name);
            json.putString("Description", this.description);
            return json;
        } catch (AppException e) {
            return null;
        }
    }

    /**
     * Returns null for a null array; otherwise returns a Vector in array order. An element whose
     * getObject throws AppException is skipped, so the result can be shorter than the array. An
     * object with missing keys still yields a partly filled placemark, because the constructor
     * catches its own read errors.
     */
    public static Vector parseList(JsonArray array) {
        if (array == null) {
            return null;
        } else {
            Vector placemarks = new Vector();
            if (array == null) {
                return placemarks;
            } else {
                for (int i = 0; i < array.size(); ++i) {
                    try {
                        placemarks.addElement(new Placemark(array.getObject(i)));
                    } catch (AppException e) {
                    }
                }

                return placemarks;
            }
        }
    }
}

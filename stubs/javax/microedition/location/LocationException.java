package javax.microedition.location;

/**
 * Stand-in for JSR-179 javax.microedition.location.LocationException (checked, as in the API).
 * The stand-in provider throws it when no GPS device is set (see LocationProvider).
 */
public class LocationException extends Exception {
    public LocationException() {
        super();
    }

    public LocationException(String message) {
        super(message);
    }
}

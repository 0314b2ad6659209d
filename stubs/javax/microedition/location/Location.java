package javax.microedition.location;

/**
 * Stand-in for JSR-179 javax.microedition.location.Location: one fix as delivered by the
 * stand-in LocationProvider (always a valid satellite fix; "no fix" is modelled by the provider).
 */
public class Location {
    public static final int MTE_SATELLITE = 0x00000001;

    private final QualifiedCoordinates coordinates;
    private final long timestamp;

    Location(QualifiedCoordinates coordinates, long timestamp) {
        this.coordinates = coordinates;
        this.timestamp = timestamp;
    }

    public boolean isValid() {
        return coordinates != null;
    }

    public QualifiedCoordinates getQualifiedCoordinates() {
        return coordinates;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLocationMethod() {
        return MTE_SATELLITE;
    }
}

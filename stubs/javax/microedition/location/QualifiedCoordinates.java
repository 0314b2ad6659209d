package javax.microedition.location;

/**
 * Stand-in for JSR-179 javax.microedition.location.QualifiedCoordinates: coordinates with
 * accuracy. The app reads only the coordinates, so the accuracies are accepted and not kept.
 */
public class QualifiedCoordinates extends Coordinates {
    public QualifiedCoordinates(double latitude, double longitude, float altitude,
            float horizontalAccuracy, float verticalAccuracy) {
        super(latitude, longitude, altitude);
    }
}

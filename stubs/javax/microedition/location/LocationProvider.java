package javax.microedition.location;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Stand-in for JSR-179 javax.microedition.location.LocationProvider: a GPS device that replays
 * the fixes of a plain text file named by the system property {@code gps.track}, one fix a line:
 * {@code lat lon alt} (decimal degrees, degrees, metres; blank lines and lines starting with #
 * are skipped). getLocation returns the first fix; a listener set with setLocationListener gets
 * the fixes in file order, the first at once and then one per interval (seconds, -1 = 1 s), each
 * stamped with the current time; after the last line the device stays at the last position.
 * Without the property (or with an unreadable/empty file) there is no GPS: getInstance throws
 * LocationException, as the API does when every provider is out of service.
 */
public class LocationProvider {
    public static final int AVAILABLE = 1;
    public static final int TEMPORARILY_UNAVAILABLE = 2;
    public static final int OUT_OF_SERVICE = 3;

    /** System property naming the track file. */
    public static final String TRACK_PROPERTY = "gps.track";

    private final double[][] fixes;
    private Thread replay;

    private LocationProvider(double[][] fixes) {
        this.fixes = fixes;
    }

    public static LocationProvider getInstance(Criteria criteria) throws LocationException {
        String path = System.getProperty(TRACK_PROPERTY);
        if (path == null || path.length() == 0) {
            throw new LocationException("No GPS (" + TRACK_PROPERTY + " not set)");
        }
        return new LocationProvider(readFixes(path));
    }

    private static double[][] readFixes(String path) throws LocationException {
        Vector lines = new Vector();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            try {
                String line;
                int number = 0;
                while ((line = in.readLine()) != null) {
                    number++;
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith("#")) {
                        continue;
                    }
                    String[] parts = line.split("\\s+");
                    if (parts.length != 3) {
                        throw new LocationException(path + ":" + number + ": expected 'lat lon alt'");
                    }
                    try {
                        lines.addElement(new double[] {Double.parseDouble(parts[0]),
                                Double.parseDouble(parts[1]), Double.parseDouble(parts[2])});
                    } catch (NumberFormatException e) {
                        throw new LocationException(path + ":" + number + ": " + e.getMessage());
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new LocationException("No GPS (" + path + ": " + e.getMessage() + ")");
        }
        if (lines.isEmpty()) {
            throw new LocationException("No GPS (" + path + " holds no fix)");
        }
        double[][] result = new double[lines.size()][];
        lines.copyInto(result);
        return result;
    }

    private Location fix(int index) {
        double[] f = fixes[Math.min(index, fixes.length - 1)];
        return new Location(new QualifiedCoordinates(f[0], f[1], (float) f[2], 10f, 10f),
                System.currentTimeMillis());
    }

    public int getState() {
        return AVAILABLE;
    }

    /** The device has a fix at once: the first line of the file. */
    public Location getLocation(int timeout) throws LocationException, InterruptedException {
        return fix(0);
    }

    /**
     * Replaces the listener; null stops the updates. Replay starts again at the first line.
     * An interval of 0 means no periodic updates (the API's "state changes only").
     */
    public synchronized void setLocationListener(final LocationListener listener, int interval,
            int timeout, int maxAge) {
        if (replay != null) {
            replay.interrupt();
            replay = null;
        }
        if (listener == null || interval == 0) {
            return;
        }
        final long periodMillis = (interval < 0 ? 1 : interval) * 1000L;
        replay = new Thread("gps.track replay") {
            public void run() {
                try {
                    for (int i = 0; ; i++) {
                        if (isInterrupted()) {
                            return;
                        }
                        listener.locationUpdated(LocationProvider.this, fix(i));
                        Thread.sleep(periodMillis);
                    }
                } catch (InterruptedException e) {
                    // stopped by setLocationListener/reset
                }
            }
        };
        replay.setDaemon(true);
        replay.start();
    }

    /** Nothing is pending (getLocation answers at once), so there is nothing to abort. */
    public void reset() {
    }
}

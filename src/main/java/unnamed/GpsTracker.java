/*
 * Connects to a JSR-179 location provider, tracks a numeric connection status and turns raw fixes
 * into averaged positions. initGps resets state and starts a GpsConnectionThread with this
 * tracker. Package code reads and changes the provider, criteria, status, retry count and last
 * location through the static accessors at the end. startGps attaches this object as the
 * provider's listener, but only once the status is 1, and this class never sets 1 itself. Each
 * valid fix from locationUpdated is stored in a fixed-size sample buffer; when the buffer fills,
 * the average position and timestamp are published to the average listener. Every status change is
 * announced by running the status listener. The volatile updating flag and thread let stopGps wait
 * for a callback still running on another thread.
 */
package unnamed;

import javax.microedition.location.Coordinates;
import javax.microedition.location.Criteria;
import javax.microedition.location.Location;
import javax.microedition.location.LocationException;
import javax.microedition.location.LocationListener;
import javax.microedition.location.LocationProvider;

public final class GpsTracker implements LocationListener
{
    /**
     * Static, so constructing any tracker overwrites it for every instance; the static initializer
     * sets 100 until then.
     */
    public static int timeoutMillis;
    /**
     * Number of fixes averaged into one published position; setSamplesPerAverage resizes both
     * sample buffers to match.
     */
    private int samplesPerAverage;
    private Location lastLocation;
    private LocationProvider locationProvider;
    private Criteria criteria;
    /**
     * Set by pause and cleared again by initGps; other package code reads it through
     * isStopRequested.
     */
    private boolean stopRequested;
    private Thread searchThread;
    private Runnable statusListener;
    /**
     * Status code whose meanings are the labels in describeStatus, e.g. 6 Searching, 10 connected,
     * 3 StopSearch; it starts at 7 (NotInit).
     */
    private int connectionStatus;
    private int retryCount;
    private Runnable averageListener;
    private Coordinates averageCoordinates;
    /**
     * Copy of the average before the latest one, so it stays null until the second average is
     * built; once set, fixes not newer than averageTimestamp are dropped.
     */
    private Coordinates previousCoordinates;
    private long averageTimestamp;
    /**
     * While true, locationUpdated returns at once; startGps clears it only on the path that
     * attaches the listener.
     */
    private boolean paused;
    private Runnable startedListener;
    private Runnable failureListener;
    private Coordinates[] sampleCoordinates;
    private long[] sampleTimestamps;
    private boolean searchActive;
    private Runnable pendingListener;
    String statusDetail;
    /**
     * Next free slot in the sample buffers; it wraps to 0 each time an average is built.
     */
    private int sampleIndex;
    /**
     * Set for the span of each locationUpdated call and paired with updatingThread, so stopGps can
     * tell whether a callback is running and whether it is the caller itself.
     */
    private volatile Boolean updating;
    private volatile Thread updatingThread;
    
    public GpsTracker(final int timeoutMillis) {
        super();
        this.stopRequested = false;
        this.searchActive = false;
        this.pendingListener = null;
        this.connectionStatus = 7;
        this.averageCoordinates = null;
        this.previousCoordinates = null;
        this.statusDetail = "";
        this.sampleIndex = 0;
        this.updating = Boolean.FALSE;
        // samplesPerAverage has to be set before the two buffers, whose lengths it decides.
        this.samplesPerAverage = 3;
        this.paused = false;
        this.sampleCoordinates = new Coordinates[this.samplesPerAverage];
        this.sampleTimestamps = new long[this.samplesPerAverage];
        GpsTracker.timeoutMillis = timeoutMillis;
    }
    
    public final GpsTracker initGps() {
        try {
            // Never executes. It only makes the InterruptedException and LocationException catches below legal in Java.
            if (false) {
                throw (InterruptedException) null;
            }
            if (false) {
                throw (LocationException) null;
            }
            // Clears the state a previous run left behind and announces status 6 (Searching)
            // before anything is torn down.
            this.stopRequested = false;
            this.searchActive = false;
            this.retryCount = 0;
            this.connectionStatus = 6;
            new StringBuffer().append("GPS class: | metod: runInit() | OnStatusChange (").append(this.describeStatus()).append(")").toString();
            if (this.statusListener != null) {
                this.statusListener.run();
            }
            // Restarting tears down a previous run. stopGps sets status 3 and notifies, and pause
            // sets stopRequested, so both are put back to Searching and false before the new
            // connection thread starts.
            if (this.searchThread != null || this.locationProvider != null) {
                this.pause();
                this.stopGps();
                this.stopRequested = false;
                this.connectionStatus = 6;
                if (this.statusListener != null) {
                    this.statusListener.run();
                }
            }
            (this.searchThread = new GpsConnectionThread(this)).start();
        }
        catch (LocationException ex) {
            new StringBuffer().append("GPS class: error | metod: initGPS() | LocationException (").append(ex.getMessage()).append(")").toString();
        }
        catch (InterruptedException ex2) {
            new StringBuffer().append("GPS class: error | metod: initGPS() | InterruptedException (").append(ex2.getMessage()).append(")").toString();
        }
        catch (Exception ex3) {
            new StringBuffer().append("GPS class: error | metod: initGPS() | Exception (").append(ex3.getMessage()).append(")").toString();
        }
        // Returns this even after a caught exception, and the status stays at whatever was set
        // before the failure.
        return this;
    }
    
    public final GpsTracker pause() {
        // Only flags change here: the provider stays attached, but locationUpdated ignores fixes
        // while paused is set.
        this.stopRequested = true;
        this.paused = true;
        this.searchActive = false;
        this.searchThread = null;
        return this;
    }
    
    private String describeStatus() {
        // Appends statusDetail to the label, e.g. status 5 with detail "0, 0" gives "InvalidLoc:0,
        // 0"; code 10 returns its label without detail, and unlisted codes fall to "Unknown
        // Status".
        if (this.connectionStatus == 1) {
            return "InitComplete:" + this.statusDetail;
        }
        if (this.connectionStatus == 4) {
            return "ErrorConn:" + this.statusDetail;
        }
        if (this.connectionStatus == 7) {
            return "NotInit:" + this.statusDetail;
        }
        if (this.connectionStatus == 6) {
            return "Searching:" + this.statusDetail;
        }
        if (this.connectionStatus == 3) {
            return "StopSearch:" + this.statusDetail;
        }
        if (this.connectionStatus == 2) {
            return "Timeout:" + this.statusDetail;
        }
        if (this.connectionStatus == 5) {
            return "InvalidLoc:" + this.statusDetail;
        }
        if (this.connectionStatus == 8) {
            return "ErrStart:" + this.statusDetail;
        }
        if (this.connectionStatus == 9) {
            return "Restarting:" + this.statusDetail;
        }
        if (this.connectionStatus == 10) {
            return "CONECTED";
        }
        if (this.connectionStatus == 11) {
            return "AllFail:" + this.statusDetail;
        }
        if (this.connectionStatus == 12) {
            return "LatInvalid:" + this.statusDetail;
        }
        if (this.connectionStatus == 13) {
            return "LngInvalid:" + this.statusDetail;
        }
        if (this.connectionStatus == 14) {
            return "AltInvalid:" + this.statusDetail;
        }
        if (this.connectionStatus == 15) {
            return "CoordInvalid:" + this.statusDetail;
        }
        if (this.connectionStatus == 16) {
            return "OutOfService:" + this.statusDetail;
        }
        if (this.connectionStatus == 17) {
            return "LP Temp N/A:" + this.statusDetail;
        }
        return "Unknown Status:" + this.statusDetail;
    }
    
    public final boolean startGps() {
        // searchActive becomes true even on the paths that return false.
        this.searchActive = true;
        try {
            if (this.connectionStatus == 10) {
                return true;
            }
            // Only a completed init attaches the listener; an ongoing search counts as started
            if (this.connectionStatus == 1 || this.connectionStatus == 6) {
                if (this.connectionStatus != 7) {
                    if (this.connectionStatus == 6) {
                        return true;
                    }
                    if (this.locationProvider != null) {
                        this.paused = false;
                        // Status 10 is set before the listeners run, so both see the connected
                        // state; sampleIndex restarts so the first average uses only fixes from
                        // this session.
                        this.connectionStatus = 10;
                        this.sampleIndex = 0;
                        // Asks for a fix every second, with -1 for the JSR-179 default timeout and
                        // maximum age.
                        this.locationProvider.setLocationListener(this, 1, -1, -1);
                        if (this.startedListener != null) {
                            this.startedListener.run();
                        }
                        if (this.statusListener != null) {
                            this.statusListener.run();
                        }
                        return true;
                    }
                    // Status 1 with no provider: the failure listener runs, and the status is left
                    // as it was.
                    new StringBuffer().append("GPS class: | metod: startGPS() | GPS faild: ").append(this.describeStatus()).append(" | Runuble: onGpsAtivatedNotSuccessful").toString();
                    if (this.failureListener != null) {
                        this.failureListener.run();
                    }
                    return false;
                }
            }
            // Any other status, such as 3 after stopGps or 4 after an error, is reset to 7
            // (NotInit) and the start fails.
            this.connectionStatus = 7;
            if (this.statusListener != null) {
                this.statusListener.run();
            }
            return false;
        }
        catch (Exception ex) {
            new StringBuffer().append("GPS class: error | metod: startGPS() | GPS faild: ").append(ex.getMessage()).append(" | conectionStatus = ERROR_CONECTION | Runuble: onGpsAtivatedNotSuccessful | ").append("Runuble: onStatusChange").toString();
            // If attaching the listener throws, the status is already 10 when the failure listener
            // runs; it becomes 4 only afterwards.
            if (this.failureListener != null) {
                this.failureListener.run();
            }
            this.connectionStatus = 4;
            if (this.statusListener != null) {
                this.statusListener.run();
            }
            return false;
        }
    }
    
    /**
     * Waits in 25 ms steps for any in-flight callback on another thread before detaching and resetting the provider.
     * Status becomes 3 even when there was no provider.
     */
    public final GpsTracker stopGps() {
        // Set before waiting, so callbacks arriving meanwhile return early and the wait can end.
        this.paused = true;
        if (this.locationProvider != null) {
            // The thread check lets a listener that calls stopGps from inside locationUpdated go
            // on without waiting for itself.
            while (this.updating && this.updatingThread != Thread.currentThread()) {
                try {
                    Thread.sleep(25L);
                }
                catch (InterruptedException ex) {}
            }
            try {
                // The listener is detached before reset. Dropping the provider means a later
                // startGps cannot attach until a new provider is set.
                this.locationProvider.setLocationListener(null, 1, -1, -1);
                this.locationProvider.reset();
                this.locationProvider = null;
            }
            catch (Exception ex2) {}
        }
        this.connectionStatus = 3;
        if (this.statusListener != null) {
            this.statusListener.run();
        }
        return this;
    }
    
    public final void locationUpdated(final LocationProvider locationProvider, final Location location) {
        // The thread is recorded before the flag is raised, so stopGps never sees the flag paired
        // with a stale thread; every return below lowers the flag again.
        this.updatingThread = Thread.currentThread();
        this.updating = Boolean.TRUE;
        if (this.paused) {
            this.updating = Boolean.FALSE;
            return;
        }
        // JSR-179 provider state 3 is OUT_OF_SERVICE and 2 is TEMPORARILY_UNAVAILABLE; both are
        // reported as status and the fix is discarded.
        if (locationProvider.getState() == 3) {
            this.connectionStatus = 16;
            if (this.statusListener != null) {
                this.statusListener.run();
            }
            this.updating = Boolean.FALSE;
            return;
        }
        if (locationProvider.getState() == 2) {
            this.connectionStatus = 17;
            if (this.statusListener != null) {
                this.statusListener.run();
            }
            this.updating = Boolean.FALSE;
            return;
        }
        if (location.isValid()) {
            final Coordinates qualifiedCoordinates = location.getQualifiedCoordinates();
            long timestamp;
            // A fix stamped 0 is given the device clock time instead.
            if ((timestamp = location.getTimestamp()) == 0L) {
                timestamp = System.currentTimeMillis();
            }
            // Copies the qualified coordinates into plain Coordinates before they are checked and
            // stored.
            final Coordinates coordinates = new Coordinates(qualifiedCoordinates.getLatitude(), qualifiedCoordinates.getLongitude(), qualifiedCoordinates.getAltitude());
            if (this.previousCoordinates != null) {
                final long currentTimestamp = timestamp;
                final long averageTimestamp = this.averageTimestamp;
                // Stale fixes are dropped silently, with no status change: if the last average is
                // stamped 10000, a fix stamped 10000 or earlier is ignored.
                if (currentTimestamp <= averageTimestamp) {
                    this.updating = Boolean.FALSE;
                    return;
                }
            }
            if (coordinates.getLatitude() > 90.0 || coordinates.getLatitude() < -90.0) {
                this.connectionStatus = 12;
                if (this.statusListener != null) {
                    this.statusListener.run();
                }
                this.updating = Boolean.FALSE;
                return;
            }
            if (coordinates.getLongitude() > 180.0 || coordinates.getLongitude() < -180.0) {
                this.connectionStatus = 13;
                if (this.statusListener != null) {
                    this.statusListener.run();
                }
                this.updating = Boolean.FALSE;
                return;
            }
            // The pairs (0, 0) and (-1, -1) are rejected as placeholder fixes, with statusDetail
            // saying which pair it was; nothing here clears that detail later.
            if (coordinates.getLatitude() == 0.0 && coordinates.getLongitude() == 0.0) {
                this.connectionStatus = 5;
                this.statusDetail = "0, 0";
                if (this.statusListener != null) {
                    this.statusListener.run();
                }
                this.updating = Boolean.FALSE;
                return;
            }
            if (coordinates.getLatitude() == -1.0 && coordinates.getLongitude() == -1.0) {
                this.connectionStatus = 5;
                this.statusDetail = "-1, -1";
                if (this.statusListener != null) {
                    this.statusListener.run();
                }
                this.updating = Boolean.FALSE;
                return;
            }
            // The first good fix after any other status restores 10 and notifies once, not on
            // every fix.
            if (this.connectionStatus != 10) {
                this.connectionStatus = 10;
                if (this.statusListener != null) {
                    this.statusListener.run();
                }
            }
            this.sampleCoordinates[this.sampleIndex] = new Coordinates(coordinates.getLatitude(), coordinates.getLongitude(), coordinates.getAltitude());
            this.sampleTimestamps[this.sampleIndex] = timestamp;
            // With 3 samples per average, the third stored fix builds the average. The index then
            // wraps, and the next three fixes overwrite the old slots.
            if (++this.sampleIndex >= this.samplesPerAverage) {
                this.averageTimestamp = computeAverageTimestamp(this.sampleTimestamps);
                this.sampleIndex = 0;
                if (this.averageCoordinates != null) {
                    // Keeps a separate copy of the outgoing average before it is replaced.
                    this.previousCoordinates = new Coordinates(this.averageCoordinates.getLatitude(), this.averageCoordinates.getLongitude(), this.averageCoordinates.getAltitude());
                }
                this.averageCoordinates = computeAverage(this.sampleCoordinates);
                this.updating = Boolean.FALSE; // nothing follows the listener, which may call stopGps (weather) on this thread
                if (this.averageListener != null) {
                    this.averageListener.run();
                }
            }
        }
        else {
            // An invalid location reports status 5 without changing statusDetail.
            this.connectionStatus = 5;
            if (this.statusListener != null) {
                this.statusListener.run();
            }
        }
        this.updating = Boolean.FALSE;
    }
    
    /**
     * Left empty; availability is instead checked on each fix through getState in locationUpdated.
     */
    public final void providerStateChanged(final LocationProvider locationProvider, final int n) {
    }
    
    public final void setStartedListener(final Runnable startedListener) {
        this.startedListener = startedListener;
    }
    
    public final void setFailureListener(final Runnable failureListener) {
        this.failureListener = failureListener;
    }
    
    /**
     * Any collected samples are thrown away. The count must be at least 1, because the next fix
     * writes slot 0 before the count is checked.
     */
    public final void setSamplesPerAverage(final int samplesPerAverage) {
        new StringBuffer().append("GPS class: | metod: setUpdateInterval() | setting new update interval: ").append(samplesPerAverage).toString();
        this.sampleCoordinates = new Coordinates[this.samplesPerAverage = samplesPerAverage];
        this.sampleTimestamps = new long[this.samplesPerAverage];
        this.sampleIndex = 0;
    }
    
    /**
     * Plain arithmetic mean of every slot, e.g. latitudes 10, 11 and 12 give 11. It is only called
     * after every slot has been written, and altitude is averaged as a float.
     */
    private static Coordinates computeAverage(final Coordinates[] array) {
        new StringBuffer().append("GPS class: | metod: setUpdateInterval() | calculating average for ").append(array.length).append(" coordinates").toString();
        double latitudeSum = 0.0;
        double longitudeSum = 0.0;
        double altitudeSum = 0.0;
        for (int i = 0; i < array.length; ++i) {
            latitudeSum += array[i].getLatitude();
            longitudeSum += array[i].getLongitude();
            altitudeSum += (double)array[i].getAltitude();
        }
        return new Coordinates(latitudeSum / array.length, longitudeSum / array.length, (float)altitudeSum / array.length);
    }
    
    public final boolean isSearchActive() {
        return this.searchActive;
    }
    
    public final Runnable getStatusListener() {
        return this.statusListener;
    }
    
    public final void setStatusListener(final Runnable statusListener) {
        this.statusListener = statusListener;
    }
    
    public final int getConnectionStatus() {
        return this.connectionStatus;
    }
    
    public final void setAverageListener(final Runnable averageListener) {
        this.averageListener = averageListener;
    }
    
    public final boolean isPaused() {
        return this.paused;
    }
    
    public final Coordinates getAverageCoordinates() {
        return this.averageCoordinates;
    }
    
    public final long getAverageTimestamp() {
        return this.averageTimestamp;
    }
    
    /**
     * Each value is divided before summing, so the total never exceeds the largest stamp;
     * truncation can lower the result, e.g. 1000, 1001 and 1002 give 333+333+334 = 1000. Any zero
     * slot makes the whole result 0.
     */
    private static long computeAverageTimestamp(final long[] array) {
        long average = 0L;
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == 0L) {
                return 0L;
            }
            average += array[i] / array.length;
        }
        return average;
    }
    
    /**
     * Package-level static accessors that expose private state to other classes; each setter
     * returns the value it stored.
     */
    static Criteria setCriteria(final GpsTracker gpsTracker, final Criteria criteria) {
        return gpsTracker.criteria = criteria;
    }
    
    static Criteria getCriteria(final GpsTracker gpsTracker) {
        return gpsTracker.criteria;
    }
    
    static boolean isStopRequested(final GpsTracker gpsTracker) {
        return gpsTracker.stopRequested;
    }
    
    static int getRetryCount(final GpsTracker gpsTracker) {
        return gpsTracker.retryCount;
    }
    
    static Location setLastLocation(final GpsTracker gpsTracker, final Location lastLocation) {
        return gpsTracker.lastLocation = lastLocation;
    }
    
    static LocationProvider setLocationProvider(final GpsTracker gpsTracker, final LocationProvider locationProvider) {
        return gpsTracker.locationProvider = locationProvider;
    }
    
    static LocationProvider getLocationProvider(final GpsTracker gpsTracker) {
        return gpsTracker.locationProvider;
    }
    
    static boolean clearSearchActive(final GpsTracker gpsTracker, final boolean searchActive) {
        return gpsTracker.searchActive = false;
    }
    
    static Runnable getFailureListener(final GpsTracker gpsTracker) {
        return gpsTracker.failureListener;
    }
    
    static int setConnectionStatus(final GpsTracker gpsTracker, final int connectionStatus) {
        return gpsTracker.connectionStatus = connectionStatus;
    }
    
    static Location getLastLocation(final GpsTracker gpsTracker) {
        return gpsTracker.lastLocation;
    }
    
    static int resetRetryCount(final GpsTracker gpsTracker, final int retryCount) {
        return gpsTracker.retryCount = 0;
    }
    
    static int incrementRetryCount(final GpsTracker gpsTracker) {
        return ++gpsTracker.retryCount;
    }
    
    static {
        GpsTracker.timeoutMillis = 100;
    }
}

/*
 * Receives location fixes through the JSR-179 location API, validates them, and reports each
 * status change by storing a STATE_ code and running the update callback. start resets the retry
 * count, enters STATE_INITIALIZING and launches a LocationFetcher thread that is given this
 * tracker. The package-level static accessors at the end let such helpers read and write the
 * provider, criteria, state and counters. startProvider then schedules a SessionTimeoutTask and,
 * when the state permits, registers this object as the provider's listener. Every later fix
 * arrives through locationUpdated, which keeps the newest accepted coordinates and runs the share
 * callback.
 */
package unnamed;

import java.util.Date;
import java.util.Timer;

import javax.microedition.location.Coordinates;
import javax.microedition.location.Criteria;
import javax.microedition.location.Location;
import javax.microedition.location.LocationException;
import javax.microedition.location.LocationListener;
import javax.microedition.location.LocationProvider;

public final class LocationTracker
    
                    implements LocationListener {

    /**
     * These state codes share one int field with LocationProvider constants, because startProvider
     * compares state against LocationProvider.AVAILABLE and setState stores any int.
     */
    public static final int STATE_INITIALIZING = 6;
    public static final int STATE_UNKNOWN = 7;
    public static final int STATE_QUALIFIED = 10;
    public static final int STATE_INVALID = 5;

    public static final int STATE_FAILED = 4;

    public static final int STATE_LATITUDE_OUT_OF_RANGE = 12;
    public static final int STATE_LONGITUDE_OUT_OF_RANGE = 13;
    public static final int STATE_LOCATION_LOST = 15;
    public static final int STATE_PROVIDER_STOPPED = 16;
    public static final int STATE_PROVIDER_RESUMED = 17;


	private Thread thread;
	
	private LocationProvider provider;

	private Criteria criteria;

    /**
     * Other classes read this through isRunning; start sets it to true only when an earlier
     * fetcher thread exists.
     */
    private boolean running = false;
    
    /**
     * Only setLastLocation and getLastLocation write and read this; locationUpdated does not touch
     * it.
     */
    private Location lastLocation;
    
    /**
     * Holds the coordinates of the latest fix that passed the validity check, and getCoordinates
     * returns them even if a later range check rejected that fix.
     */
    private Coordinates coordinates = null;
    
    /**
     * Holds a copy of the last accepted fix. While it is null the repeated-timestamp check is
     * skipped, so the first fix is never dropped as a repeat.
     */
    private Coordinates lastCoordinates = null;
    
    /**
     * Runs after state changes so observers can read getState; it may be null.
     */
    private Runnable callback;
    
    private int state = STATE_UNKNOWN;
    
    private int retries;
    
    /**
     * Runs for every accepted fix, not only on the move into STATE_QUALIFIED.
     */
    private Runnable shareCallback;
    
    
    /**
     * Holds the timestamp of the last accepted fix, used to drop a second delivery of the same
     * fix.
     */
    private long lastTimestamp;
    
    private boolean updating = false;
    
    /**
     * Other classes raise this through incrementUpdateCount. Each accepted fix and each successful
     * listener registration reset it to zero.
     */
    private int updateCount;
    
    private SessionTimeoutTask timeoutTask;
    
    /**
     * Each startProvider call replaces this timer and cancels the previous one first, so only one
     * SessionTimeoutTask keeps running.
     */
    private Timer timer;

    private Runnable fixCallback;
    
    private Runnable failureCallback;
    

    /**
     * Resets retries, enters STATE_INITIALIZING and notifies the callback before the new thread
     * starts, so observers see the initializing state first. Any exception from creating or
     * starting the fetcher is printed and swallowed, and the method always returns this for
     * chaining.
     */
    public final LocationTracker start() {

        try {
            running = false;
            retries = 0;
            state = STATE_INITIALIZING;

            if (callback != null) {
                callback.run();
            }

            // running was cleared above and becomes true only if a previous fetcher exists; the
            // old reference is dropped before the new thread replaces it.
            if (thread != null) {
                running = true;
                thread = null;
            }

            thread = new LocationFetcher(this);
            thread.start();

        } catch (LocationException exception) {
            exception.printStackTrace();

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return this;
    }

    /**
     * Returns true when the tracker is already qualified, is still initializing, or has just
     * registered as listener. For example, STATE_INITIALIZING returns true without touching the
     * provider, while a state such as STATE_INVALID becomes STATE_UNKNOWN and returns false.
     */
    public final boolean startProvider() {
        try {
            if (timer != null) {
                timer.cancel();
            }

            // The task is scheduled before any state check, so it restarts at a 10-second rate
            // even on the early returns below.
            timeoutTask = new SessionTimeoutTask(this);
            timer = new Timer();
            timer.scheduleAtFixedRate(timeoutTask, new Date(), 10000L);

            if (state == STATE_QUALIFIED) {
                return true;
            }

            // The inner branch below runs only when state equals LocationProvider.AVAILABLE, a
            // value that can reach this field only through setState.
            if (state == LocationProvider.AVAILABLE
                || state == STATE_INITIALIZING) {

                // still initializing: nothing to register yet
                if (state != STATE_UNKNOWN && state != STATE_INITIALIZING) {

                    if (provider != null) {
                        updating = false;
                        updateCount = 0;
                        state = STATE_QUALIFIED;
                        // The listener is asked for a fix every 3 seconds; -1 for timeout and
                        // maximum age selects the provider's defaults.
                        provider.setLocationListener(this, 3, -1, -1);

                        if (fixCallback != null) {
                            fixCallback.run();
                        }

                        if (callback != null) {
                            callback.run();
                        }

                        return true;
                    }

                    // Registration fails here because no provider has been stored through
                    // setProvider.
                    if (failureCallback != null) {
                        failureCallback.run();
                    }

                    return false;
                }

                return true;
            } 

            state = STATE_UNKNOWN;

            if (callback != null) {
                callback.run();
            }

            return false;

        } catch (Exception exception) {
            // Any exception, including one from setLocationListener, reports failure first, then
            // moves to STATE_FAILED and notifies observers.
            if (failureCallback != null) {
                failureCallback.run();
            }

            state = STATE_FAILED;

            if (callback != null) {
                callback.run();
            }

            exception.printStackTrace();
        }

        return false;
    }

    /**
     * Checks each fix in a fixed order: provider out of service, provider temporarily unavailable,
     * invalid location, repeated timestamp, latitude outside -90..90, longitude outside -180..180,
     * then exact (0, 0) or (-1, -1). Every rejection except the repeated timestamp sets a state
     * and runs the callback.
     */
    public final void locationUpdated(LocationProvider provider, 
        Location location) {
        
        if (provider.getState() == LocationProvider.OUT_OF_SERVICE) {
            state = STATE_PROVIDER_STOPPED;

            if (callback != null) {
                callback.run();
            }

            return;
        }

        if (provider.getState() == LocationProvider.TEMPORARILY_UNAVAILABLE) {
            state = STATE_PROVIDER_RESUMED;

            if (callback != null) {
                callback.run();
            }

            return;
        } 

        if (!location.isValid()) {

            state = STATE_INVALID;

            if (callback != null) {
                callback.run();
            }

            return;
        }

        coordinates = location.getQualifiedCoordinates();

        // A fix with the same timestamp as the last accepted one is dropped with no state change
        // and no callback.
        if (lastCoordinates != null
            && location.getTimestamp() == lastTimestamp) {

            return;
        }

        // Example: a latitude of 91.2 sets STATE_LATITUDE_OUT_OF_RANGE, while exactly 90 passes.
        if (coordinates.getLatitude() > 90
            || coordinates.getLatitude() < -90) {

            state = STATE_LATITUDE_OUT_OF_RANGE;

            if (callback != null) {
                callback.run();
            }

            return;
        }

        if (coordinates.getLongitude() > 180
            || coordinates.getLongitude() < -180) {

            state = STATE_LONGITUDE_OUT_OF_RANGE;

            if (callback != null) {
                callback.run();
            }

            return;
        }

        if (coordinates.getLatitude() == 0
            && coordinates.getLongitude() == 0) {

            state = STATE_INVALID;

            if (callback != null) {
                callback.run();
            }

            return;
        }

        if (coordinates.getLatitude() == -1
            && coordinates.getLongitude() == -1) {

            state = STATE_INVALID;

            if (callback != null) {
                callback.run();
            }

            return;
        }


        if (coordinates == null) {
            state = STATE_LOCATION_LOST;

            if (callback != null) {
                callback.run();
            }

            return;
        }

        // A new Coordinates object keeps lastCoordinates apart from the object the provider
        // returned.
        lastCoordinates = new Coordinates(coordinates.getLatitude(),
            coordinates.getLongitude(), coordinates.getAltitude());

        lastTimestamp = location.getTimestamp();

        // The callback fires only on the move into STATE_QUALIFIED, so a steady run of good fixes
        // does not notify observers again and again.
        if (state != STATE_QUALIFIED) {
            state = STATE_QUALIFIED;

            if (callback != null) {
                callback.run();
            }
        }

        if (shareCallback != null) {
            shareCallback.run();
        }

        updateCount = 0;
    }

    public final void setFixCallback(Runnable fixCallback) {
        this.fixCallback = fixCallback;
    }

    public final void setFailureCallback(Runnable failureCallback) {
        this.failureCallback = failureCallback;
    }

    /**
     * locationUpdated reads the provider state on every fix instead.
     */
    public final void providerStateChanged(LocationProvider provider, int state) {
        // no action needed
    }

    public final Runnable getUpdateCallback() {
        return callback;
    }
    
    public final void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public final int getState() {
        return state;
    }

    public final void setShareCallback(Runnable shareCallback) {
        this.shareCallback = shareCallback;
    }

    public final Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * These package-level static accessors expose private fields to other classes in this package;
     * each setter returns the value it stored.
     */
    static Criteria setCriteria(LocationTracker tracker, Criteria criteria) {
        tracker.criteria = criteria;
        return criteria;
    }

    static Criteria getCriteria(LocationTracker tracker) {
        return tracker.criteria;
    }

    static boolean isRunning(LocationTracker tracker) {
        return tracker.running;
    }

    static int getRetries(LocationTracker tracker) {
        return tracker.retries;
    }

    static Location setLastLocation(LocationTracker tracker, Location lastLocation) {
        tracker.lastLocation = lastLocation;
        return lastLocation;
    }

    static LocationProvider setProvider(LocationTracker tracker, LocationProvider provider) {
        tracker.provider = provider;
        return provider;
    }

    static LocationProvider getProvider(LocationTracker tracker) {
        return tracker.provider;
    }

    static Runnable getFailureCallback(LocationTracker tracker) {
        return tracker.failureCallback;
    }

    static int setState(LocationTracker tracker, int state) {
        tracker.state = state;
        return state;
    }

    static Location getLastLocation(LocationTracker tracker) {
        return tracker.lastLocation;
    }

    /**
     * Ignores value and always stores and returns zero.
     */
    static int resetRetries(LocationTracker tracker, int value) {
        tracker.retries = 0;
        return 0;
    }

    /**
     * Increments before returning, so the first call after a reset returns 1.
     */
    static int incrementRetries(LocationTracker tracker) {
        return ++tracker.retries;
    }

    static int incrementUpdateCount(LocationTracker tracker) {
        return ++tracker.updateCount;
    }

    static int getUpdateCount(LocationTracker tracker) {
        return tracker.updateCount;
    }

    static Runnable callbackOf(LocationTracker tracker) {
        return tracker.callback;
    }

    /**
     * Like resetRetries, this ignores value and sets the counter to zero.
     */
    static int resetUpdateCount(LocationTracker tracker, int value) {
        tracker.updateCount = 0;
        return 0;
    }
}

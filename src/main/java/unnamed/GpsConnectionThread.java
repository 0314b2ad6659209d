/*
 * Polls a JSR-179 location provider on a background thread until a valid fix arrives or the
 * tracker asks it to stop. The criteria, provider, last location, retry count and connection
 * status all live in the GpsTracker and are read and written through its static accessors. Each
 * status change is followed by a call to the tracker's status listener when one is set, and a
 * successful fix hands over to the tracker's startGps and ends the thread.
 */
package unnamed;

import javax.microedition.location.Criteria;
import javax.microedition.location.LocationProvider;

/**
 * Background thread responsible for managing the GPS connection lifecycle.
 * 
 * <p>This thread repeatedly requests a location, alternating the cost setting
 * between attempts, and pauses after every round of three failed attempts.</p>
 * 
 * @see GpsTracker
 */
final class GpsConnectionThread extends Thread {
    /** The tracker this thread works for. */
    private final GpsTracker tracker;

    /**
     * Creates a new GPS connection thread for the specified tracker.
     *
     * @param tracker The GPS tracker instance this thread operates on.
     */
    GpsConnectionThread(GpsTracker tracker) {
        this.tracker = tracker;
    }
    
    /**
     * Executes the GPS connection polling loop.
     * 
     * <p>This method runs in a loop until a valid GPS location is acquired or a
     * stop is requested, and reports every status change to the listeners.</p>
     */
    public final void run() {
        GpsTracker.setCriteria(this.tracker, new Criteria());
        GpsTracker.getCriteria(this.tracker).setHorizontalAccuracy(GpsTracker.timeoutMillis);

        while (!GpsTracker.isStopRequested(this.tracker)) {
            // toggle free/paid positioning each retry
            if (GpsTracker.getRetryCount(this.tracker) % 2 == 1) {
                // Odd retry counts forbid cost and even counts allow it, so counts 0, 1, 2, 3 give
                // allowed, forbidden, allowed, forbidden.
                GpsTracker.getCriteria(this.tracker).setCostAllowed(false);
            } else {
                GpsTracker.getCriteria(this.tracker).setCostAllowed(true);
            }

            // Stop requests are checked between steps, so a stop leaves the loop before the next
            // blocking call and is reported once after it.
            if (GpsTracker.isStopRequested(this.tracker)) {
                break;
            }
            // Clearing the old fix first means a failed attempt leaves null behind, so the
            // validity check below cannot reuse a stale location.
            GpsTracker.setLastLocation(this.tracker, null);
            new StringBuffer()
                    .append("GPS class: | metod: gpsConectionThread.run() | locationProvider (inicijalizacija na location provajderot) | criteria: ")
                    .append(((Object) GpsTracker.getCriteria(this.tracker)).toString()).append(" | ").append("LOCATION_TIMEOUT: ").append(300)
                    .toString();
            try {
                // getInstance returns null when no provider matches the criteria, and the
                // getLocation call then throws into the same catch as a timeout; getLocation
                // blocks for up to 300 seconds.
                GpsTracker.setLocationProvider(this.tracker, LocationProvider.getInstance(GpsTracker.getCriteria(this.tracker)));
                GpsTracker.setLastLocation(this.tracker, GpsTracker.getLocationProvider(this.tracker).getLocation(300));
            } catch (Exception exception) {
                // Any failure stores the exception class and message in statusDetail and runs the
                // failure listener, then sets status 5 before the status listener runs, so that
                // listener sees the new value.
                GpsTracker.clearSearchActive(this.tracker, false);
                this.tracker.statusDetail = exception.getClass().getName() + ":" + exception.getMessage();
                new StringBuffer()
                        .append("GPS class: error | metod: gpsConectionThread.run() | locationProvider (error init location provider) error: ")
                        .append(this.tracker.statusDetail).append(" | ").append("Runuble: onGpsAtivatedNotSuccessful | Runuble: ")
                        .append("getOnStatusChange | conectionStatus = INVALID_LOCATION").toString();
                if (GpsTracker.getFailureListener(this.tracker) != null) {
                    GpsTracker.getFailureListener(this.tracker).run();
                }
                GpsTracker.setConnectionStatus(this.tracker,5);
                if (this.tracker.getStatusListener() != null) {
                    this.tracker.getStatusListener().run();
                }

            }

            if (GpsTracker.isStopRequested(this.tracker)) {
                break;
            }

            // Only a non-null fix whose isValid() is true counts as success; the thread then
            // reports status 1, calls startGps and exits the loop.
            if ((GpsTracker.getLastLocation(this.tracker) != null) && GpsTracker.getLastLocation(this.tracker).isValid()) {
                new StringBuffer()
                        .append("GPS class: | metod: gpsConectionThread.run() | validna lokacija | LocationMethod: ")
                        .append(GpsTracker.getLastLocation(this.tracker).getLocationMethod()).append(" | ")
                        .append("conectionStatus = ACTIVATED_SUCCESSFUL | Runuble: getOnStatusChange").toString();
                GpsTracker.getLastLocation(this.tracker).getLocationMethod();
                GpsTracker.setConnectionStatus(this.tracker, 1);
                if (this.tracker.getStatusListener() != null) {
                    this.tracker.getStatusListener().run();
                }

                this.tracker.startGps();
                break;
            }

            if (GpsTracker.isStopRequested(this.tracker)) {
                break;
            }

            // A count of 3 or more ends a round: status 11 is set, both listeners run, the count
            // goes back to 0 and the thread sleeps 5000 ms.
            if  (GpsTracker.getRetryCount(this.tracker) >= 3) {
            	GpsTracker.clearSearchActive(this.tracker, false);
            	new StringBuffer()
                        .append("GPS class: | metod: gpsConectionThread.run() | no more attempts >= 3 | attempts: ")
                        .append(GpsTracker.getRetryCount(this.tracker)).append(" | conectionStatus = FAILED_ALL_ATTEMPTS | ")
                        .append("Runuble: onGpsAtivatedNotSuccessful | Runuble: getOnStatusChange").toString();
            	GpsTracker.setConnectionStatus(this.tracker, 11);
            	if (GpsTracker.getFailureListener(this.tracker) != null) {
                    GpsTracker.getFailureListener(this.tracker).run();
                }
            	if (this.tracker.getStatusListener() != null) {
                    this.tracker.getStatusListener().run();
                }
                
                GpsTracker.resetRetryCount(this.tracker, 0);
                // pause before starting a new round of attempts
                try {
                    // An interrupt only cuts the pause short, and the stop check that follows
                    // decides whether to go on.
                    sleep(5000L);
                } catch (InterruptedException exception) {
                }
            }

            if (GpsTracker.isStopRequested(this.tracker)) {
                break;
            }

            // The increment comes after the reset, so each later round runs counts 1, 2 and 3
            // before the next pause.
            GpsTracker.incrementRetryCount(this.tracker);
            new StringBuffer().append("GPS class: | metod: gpsConectionThread.run() | try next attempt | attempts: ")
                    .append(GpsTracker.getRetryCount(this.tracker)).toString();
        }

        // Any exit with a stop pending sets status 3 and runs the failure listener, then the
        // status listener; a success exit without a stop skips this.
        if (GpsTracker.isStopRequested(this.tracker)) {
            GpsTracker.clearSearchActive(this.tracker, false);
            GpsTracker.setConnectionStatus(this.tracker, 3);
            if (GpsTracker.getFailureListener(this.tracker) != null) {
                GpsTracker.getFailureListener(this.tracker).run();
            }

            if (this.tracker.getStatusListener() != null) {
                this.tracker.getStatusListener().run();
            }
        }
    }
}

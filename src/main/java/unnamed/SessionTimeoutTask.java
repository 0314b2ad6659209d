/*
 * A timer task that counts ticks while the LocationTracker's state is not 6. At 12 ticks it sets
 * state 9, runs the update callback if one exists, resets the tracker's timer, restarts the
 * tracker and clears the count.
 */
package unnamed;

import java.util.TimerTask;

final class SessionTimeoutTask extends TimerTask {
    private final LocationTracker owner;

    private SessionTimeoutTask(LocationTracker owner, byte unused) {
        this.owner = owner;
    }

    public final void run() {
        LocationTracker owner = this.owner;
        int networkState = owner.getState();
        // In state 6 the count is neither raised nor cleared, so counting picks up from the
        // earlier total once the state changes.
        if (networkState != 6) {
            LocationTracker.incrementUpdateCount(owner);
            // after 12 ticks outside state 6 the tracker is restarted
            if (LocationTracker.getUpdateCount(owner) >= 12) {
                LocationTracker.setState(owner, 9);
                if (LocationTracker.getUpdateCallback(owner) != null)
                    LocationTracker.getUpdateCallback(owner).run();
                LocationTracker.getTimer(owner).reset();
                owner.start();
                // The count is cleared only after start(), so every restart needs another 12 ticks
                // outside state 6.
                LocationTracker.setUpdateCount(owner, 0);
            }
        }
    }

    SessionTimeoutTask(LocationTracker owner) {
        this(owner, (byte) 0);
    }
}

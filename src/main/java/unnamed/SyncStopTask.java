/*
 * Reloads the screen's tracks by calling loadTracks with false.
 */
package unnamed;

final class SyncStopTask implements Runnable {
    private final TrackListScreen owner;

    SyncStopTask(TrackListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.loadTracks(false);
    }
}

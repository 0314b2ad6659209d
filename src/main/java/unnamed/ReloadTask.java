/*
 * Asks the SyncStarter2's owner to show the route of that starter's workout.
 */
package unnamed;

final class ReloadTask implements Runnable {

    private final SyncStarter2 owner;

    ReloadTask(SyncStarter2 outer) {
        owner = outer;
    }

    public final void run() {
        SyncStarter2.getOwner(owner).showRoute(SyncStarter2.getWorkout(owner));
    }
}

/*
 * Starts a PollingTask that pairs a ResetFlagTask built on this task with the task field of the
 * StorageFullAlertTask's owner.
 */
package unnamed;

final class DelayedRefreshTask implements Runnable {

    private final StorageFullAlertTask owner;

    DelayedRefreshTask(StorageFullAlertTask outer) {
        owner = outer;
    }

    public final void run() {
        new PollingTask(new ResetFlagTask(this), StorageFullAlertTask.getOwner(owner).task);
    }
}

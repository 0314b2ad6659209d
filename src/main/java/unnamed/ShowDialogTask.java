/*
 * Creates a PollingTask that pairs a ResetStateTask2 built on this task with the onDiscard
 * runnable of the owner's own owner.
 */
package unnamed;

final class ShowDialogTask implements Runnable {
    private final StorageFullAlertTask2 owner;

    ShowDialogTask(StorageFullAlertTask2 owner) {
        this.owner = owner;
    }

    public void run() {
        new PollingTask(new ResetStateTask2(this), StorageFullAlertTask2.getOwner(this.owner).onDiscard);
    }
}

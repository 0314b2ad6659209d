/*
 * Runnable that selects index 0 on its ShareSettingsForm when run.
 */
package unnamed;

final class SetStateZeroTask implements Runnable {
    private final ShareSettingsForm owner;

    SetStateZeroTask(ShareSettingsForm owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.selectIndex(0);
    }
}

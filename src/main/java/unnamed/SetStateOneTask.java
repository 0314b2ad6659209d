/*
 * Runnable that selects index 1 on its ShareSettingsForm when run.
 */
package unnamed;

final class SetStateOneTask implements Runnable {
    private final ShareSettingsForm owner;

    SetStateOneTask(ShareSettingsForm owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.selectIndex(1);
    }
}

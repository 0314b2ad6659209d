/*
 * Runnable that selects index 2 on its ShareSettingsForm when run.
 */
package unnamed;

final class SetStateTwoTask implements Runnable {
    private final ShareSettingsForm owner;

    SetStateTwoTask(ShareSettingsForm owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.selectIndex(2);
    }
}

/*
 * A Runnable that, when run, makes the owning panel select index 1.
 */
package unnamed;

final class ShowFirstTask implements Runnable {

    private final ShareSettingsPanel owner;

    ShowFirstTask(ShareSettingsPanel owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.selectIndex(1);
    }

}

/*
 * A Runnable that, when run, makes the owning panel select index 2.
 */
package unnamed;

final class ShowSecondTask implements Runnable {

    private final ShareSettingsPanel owner;

    ShowSecondTask(ShareSettingsPanel owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.selectIndex(2);
    }

}

/*
 * Runnable that sets the share settings screen's selected mode to 1 when run.
 */
package unnamed;

final class ModeOneAction implements Runnable {
    private final ShareSettingsScreen screen;

    ModeOneAction(ShareSettingsScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.setSelectedMode(1);
    }
}

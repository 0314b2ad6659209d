/*
 * Runnable that sets the share settings screen's selected mode to 2 when run.
 */
package unnamed;

final class ModeTwoAction implements Runnable {
    private final ShareSettingsScreen screen;

    ModeTwoAction(ShareSettingsScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.setSelectedMode(2);
    }
}

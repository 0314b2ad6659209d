/*
 * Runnable that sets the share settings screen's selected mode to 0 whenever it runs.
 */
package unnamed;

final class ModeZeroAction implements Runnable {
    private final ShareSettingsScreen screen;

    ModeZeroAction(ShareSettingsScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.setSelectedMode(0);
    }
}

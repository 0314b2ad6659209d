/*
 * Puts the settings screen into mode 1 and repaints it, so the change shows at once.
 */
package unnamed;

final class SelectSecondTabTask implements Runnable {

    private final ReadStatsSettingsScreen owner;

    SelectSecondTabTask(ReadStatsSettingsScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.setMode(1);
        this.owner.repaint();
    }
}

/*
 * Puts the settings screen into mode 0 and repaints it, so the change shows at once.
 */
package unnamed;

final class SelectFirstTabTask implements Runnable {

    private final ReadStatsSettingsScreen owner;

    SelectFirstTabTask(ReadStatsSettingsScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.setMode(0);
        this.owner.repaint();
    }
}

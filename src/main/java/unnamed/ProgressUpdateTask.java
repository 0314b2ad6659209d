/*
 * Sets the flag list's selected index to the value it already has, which reruns whatever
 * setSelectedIndex does on selection.
 */
package unnamed;

final class ProgressUpdateTask implements Runnable {

    private final UnitsSettingsScreen owner;

    ProgressUpdateTask(UnitsSettingsScreen screen) { this.owner = screen; }

    public final void run() {
        UnitsSettingsScreen.flagListOf(owner).setSelectedIndex(UnitsSettingsScreen.flagListOf(owner).getSelectedIndex());
    }
}

/*
 * Runs the SettingsManager's reset-if-empty step; the task argument is ignored.
 */
package unnamed;

final class RefreshRunnable implements Runnable {

    RefreshRunnable(LoginRequiredTask task) {
    }

    public final void run() {
        SettingsManager.getInstance().resetSettingsIfEmpty();
    }
}

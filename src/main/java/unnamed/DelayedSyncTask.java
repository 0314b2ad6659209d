/*
 * Timer task that, when it fires, sets the active screen's status bar to status 1, redraws that
 * screen, and then finishes the controller's session.
 */
package unnamed;

import java.util.TimerTask;

final class DelayedSyncTask extends TimerTask {
    private final WorkoutController controller;

    private DelayedSyncTask(WorkoutController controller, byte b) {
        this.controller = controller;
    }
    public final void run() {
        WorkoutController.getCanvas(controller).getActiveScreen().getStatusBar().setStatus(1);
        WorkoutController.getCanvas(controller).getActiveScreen().refresh();
        controller.getSession().finish();
    }

    /**
     * Delegates to the private constructor; the byte argument is ignored.
     */
    DelayedSyncTask(WorkoutController controller) {
        this(controller, (byte) 0);
    }
}

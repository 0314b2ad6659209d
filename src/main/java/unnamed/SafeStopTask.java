/*
 * Repaints the workout header only while the controller is not started, and ignores any exception
 * the repaint throws.
 */
package unnamed;

final class SafeStopTask implements Runnable {

    private final WorkoutController owner;

    SafeStopTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        if (WorkoutController.isStarted(owner)) {
            return;
        }
        try {
            WorkoutController.getCanvas(owner).getHeader().repaint();
        } catch (Exception ex) {
        }
    }
}

/*
 * Clears the heart-rate value in the workout canvas header and hides the heart display. The cast
 * selects the Double overload of setHeartValue.
 */
package unnamed;

final class ResetSettingsTask implements Runnable {

    private final WorkoutController owner;

    ResetSettingsTask(WorkoutController outer) {
        owner = outer;
    }

    public final void run() {
        WorkoutController.getCanvas(owner).getHeader().setHeartValue((Double) null);
        WorkoutController.getCanvas(owner).getHeader().setHeartVisible(false);
    }
}

/*
 * Copies the sensor hub's connection status into the workout canvas header, then updates its
 * satellite icon. Any exception silently stops the update, possibly after the first step.
 */
package unnamed;

final class SaveSettingsTask implements Runnable {

    private final WorkoutController owner;

    SaveSettingsTask(WorkoutController outer) {
        owner = outer;
    }

    public final void run() {
        try {
            WorkoutController.getCanvas(owner).getHeader().setState(WorkoutController.getSessionOf(owner).getSensorHub().getConnectionStatus());
            WorkoutController.getCanvas(owner).getHeader().updateSatelliteIcon();
        } catch (Exception e) {
        }

    }
}

/*
 * Moves the workout screen into its ready state: it stops and clears the clock timer, shows
 * "Ready" with the satellite animation hidden, and marks the controller started. With heart rate
 * enabled, tracking starts at once. Otherwise a start prompt and a start button calling
 * owner.onPause are shown and the button gets focus.
 */
package unnamed;

final class ReadyStateTask implements Runnable {

    private final WorkoutController owner;

    ReadyStateTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        if (WorkoutController.getClockTimer(owner) != null) {
            WorkoutController.getClockTimer(owner).cancel();
            WorkoutController.clearClockTimer(owner, null);
        }
        WorkoutController.getCanvas(owner).getHeader().getStatusLabel().setText("Ready");
        WorkoutController.getCanvas(owner).getHeader().getSatelliteAnimation().setVisible(false);
        WorkoutController.getCanvas(owner).getHeader().updateSatelliteIcon();
        WorkoutController.markStarted(owner, true);
        if (WorkoutController.isHeartRateEnabled(owner)) {
            WorkoutController.startWorkoutTracking(owner);
        } else {
            WorkoutController.getCanvas(owner).getHeader().showStartPrompt();
            WorkoutController.getCanvas(owner).getHeader().setStartCallback(owner.onPause);
            WorkoutController.getCanvas(owner).getHeader().getStartButton().setVisible(true);
            WorkoutController.getCanvas(owner).setFocus(WorkoutController.getCanvas(owner).getHeader().getStartButton());
        }
        // One repaint covers both branches.
        WorkoutController.getCanvas(owner).repaint();
    }
}

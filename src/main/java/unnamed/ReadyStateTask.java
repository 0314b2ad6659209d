package unnamed;

final class ReadyStateTask implements Runnable {

    private final WorkoutController owner;

    ReadyStateTask(WorkoutController owner) {
        this.owner = owner;
    }

    /**
     * Moves the workout to the ready state. It stops the clock timer, hides progress, marks the
     * session started, then either resumes timers (heart rate on) or shows the panel with the
     * pause action.
     */
    public final void run() {
        if (WorkoutController.getClockTimer(owner) != null) {
            WorkoutController.getClockTimer(owner).cancel();
            // Cleared after cancel so that later null checks see no running timer.
            WorkoutController.clearClockTimer(owner, null);
        }
        WorkoutController.getCanvas(owner).getStatusLabel().setText("Ready");
        WorkoutController.getCanvas(owner).getPanel().getProgressBar().setVisible(false);
        WorkoutController.getCanvas(owner).getPanel().updateScrollBar();
        WorkoutController.markStarted(owner, true);
        if (WorkoutController.isHeartRateEnabled(owner)) {
            WorkoutController.resumeTimers(owner);
        } else {
            WorkoutController.getCanvas(owner).getPanel().clearList();
            WorkoutController.getCanvas(owner).getPanel().setOnFireAction(owner.onPause);
            WorkoutController.getCanvas(owner).getOverlay().setVisible(true);
            WorkoutController.getCanvas(owner).setDisplayable(WorkoutController.getCanvas(owner).getPanel().getDisplayable());
        }
        // Repainted last so that all the changes above appear together.
        WorkoutController.getCanvas(owner).repaint();
    }
}

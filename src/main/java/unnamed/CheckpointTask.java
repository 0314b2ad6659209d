/*
 * Reads the last checkpoint index of the owner session's track segment, marks it as the finish in
 * the track view singleton, then raises an info alert with the text "checkpoint".
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

final class CheckpointTask implements Runnable {

    private final WorkoutController owner;

    CheckpointTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        int cpInx = WorkoutController.getSessionOf(owner).getTrackSegment().getLastCheckpointIndex();
        TrackViewController.getInstance().markFinish(cpInx);
        Notifier.getInstance().announce("checkpoint", AlertType.INFO);
    }
}

/*
 * Copies the track's progress into the message dialog's progress bar, labels the bar with a whole
 * percentage, and repaints the view.
 */
package unnamed;

final class ProgressLabelTask implements Runnable {

    private final WorkoutScreenController owner;

    ProgressLabelTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().setProgress(WorkoutScreenController.viewOf(this.owner).getListener().getTrack().getProgress());
        // Multiplies by 100 and truncates toward zero, so a progress of 0.426 shows as "42 %".
        String percentText = (new StringBuffer()).append(String.valueOf((int) (WorkoutScreenController.viewOf(this.owner).getListener().getTrack().getProgress() * 100.0D))).append(" %").toString();
        MessageDialog.getInstance().getProgressBar().setText(percentText);
        WorkoutScreenController.viewOf(this.owner).repaint();
    }
}

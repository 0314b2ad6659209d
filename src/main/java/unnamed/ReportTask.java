/*
 * Publishes the view listener's workout to Twitter through the controller's session.
 */
package unnamed;

final class ReportTask implements Runnable {

    private final WorkoutScreenController owner;

    ReportTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.session.publishToTwitter(WorkoutScreenController.viewOf(this.owner).getListener());
    }
}

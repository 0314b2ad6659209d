/*
 * Publishes the view listener's workout to Facebook through the controller's session.
 */
package unnamed;

final class ReloadViewTask implements Runnable {

    private final WorkoutScreenController owner;

    ReloadViewTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.session.publishToFacebook(WorkoutScreenController.viewOf(this.owner).getListener());
    }
}

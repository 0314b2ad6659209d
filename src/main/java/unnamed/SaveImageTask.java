/*
 * Uploads the view listener's workout through the controller's session, passing false as the
 * second argument.
 */
package unnamed;

final class SaveImageTask implements Runnable {

    private final WorkoutScreenController owner;

    SaveImageTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.session.uploadWorkout(WorkoutScreenController.viewOf(this.owner).getListener(), false);
    }
}

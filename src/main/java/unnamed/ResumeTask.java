/*
 * Sets the canvas pause toggle to 1, then runs the owner's onStart action.
 */
package unnamed;

final class ResumeTask implements Runnable {

    private final WorkoutController owner;

    ResumeTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        WorkoutController.getCanvas(owner).getPauseToggleButton().setValue(1);
        owner.onStart.run();
    }
}

/*
 * Runnable that loads the coordinates of the screen listener's workout and then runs an
 * UploadWorkoutTask2 as the callback. It lets exceptions propagate.
 */
package unnamed;

final class ShowPaceIntervalsTask implements Runnable {
    private final WorkoutScreenController owner;

    ShowPaceIntervalsTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        CoordinatesLoader loader = new CoordinatesLoader(WorkoutScreenController.getScreen(owner));
        loader.loadCoordinates(WorkoutScreenController.getScreen(owner).getListener(), new UploadWorkoutTask2(this));
    }

    /**
     * Lets the UploadWorkoutTask2 callback reach the owning controller.
     */
    static WorkoutScreenController getOwner(ShowPaceIntervalsTask task) {
        return task.owner;
    }
}

/*
 * Runnable that loads the coordinates of the screen listener's workout and passes a
 * ShowGraphRunnable as the callback. Unlike ShowIntervalsSafeTask, it lets exceptions propagate.
 */
package unnamed;

final class ShowIntervalsTask implements Runnable {
    private final WorkoutScreenController owner;

    ShowIntervalsTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        CoordinatesLoader loader = new CoordinatesLoader(WorkoutScreenController.getScreen(owner));
        loader.loadCoordinates(WorkoutScreenController.getScreen(owner).getListener(), new ShowGraphRunnable(this));
    }

    /**
     * Lets the ShowGraphRunnable callback reach the owning controller.
     */
    static WorkoutScreenController getOwner(ShowIntervalsTask task) {
        return task.owner;
    }
}

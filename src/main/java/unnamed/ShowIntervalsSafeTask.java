/*
 * Runnable that loads the coordinates of the screen listener's workout and then runs a
 * CheckAndOpenRunnable. If either step throws, it shows a timed error on the same screen for 3.0
 * seconds instead of propagating the exception.
 */
package unnamed;

final class ShowIntervalsSafeTask implements Runnable {
    private final WorkoutScreenController owner;

    ShowIntervalsSafeTask(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            CoordinatesLoader loader = new CoordinatesLoader(WorkoutScreenController.getScreen(owner));
            loader.loadCoordinates(WorkoutScreenController.getScreen(owner).getListener(), new CheckAndOpenRunnable(this));
        } catch (Exception e) {
            MessageDialog.getInstance().showErrorTimed(WorkoutScreenController.getScreen(owner), "Can't show intervals now, please try later.", 3.0, null);
        }
    }

    /**
     * Gives the CheckAndOpenRunnable callback a way back to the owning controller.
     */
    static WorkoutScreenController getOwner(ShowIntervalsSafeTask task) {
        return task.owner;
    }
}

package unnamed;

/**
 * The pending action WorkoutScreenController runs once track matching has finished: it opens the
 * intervals of the summary screen's workout.
 */
final class ConfirmListener implements Runnable {
    private final CheckAndOpenRunnable owner;

    ConfirmListener(CheckAndOpenRunnable owner) {
        this.owner = owner;
    }

    public final void run() {
        WorkoutDetailsController.getInstance().openIntervals(WorkoutScreenController.viewOf(ShowIntervalsSafeTask.getOwner(CheckAndOpenRunnable.getOwner(owner))).getListener());
    }
}

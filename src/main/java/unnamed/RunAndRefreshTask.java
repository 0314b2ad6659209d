/*
 * Runs the owner's updateTask on the current thread, then refreshes the workout view, in that
 * order.
 */
package unnamed;

final class RunAndRefreshTask implements Runnable {

    private final WorkoutScreenController2 owner;

    RunAndRefreshTask(WorkoutScreenController2 outer) {
        owner = outer;
    }

    public final void run() {
        owner.updateTask.run();
        owner.refreshWorkoutView();
    }
}

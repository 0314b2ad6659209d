/*
 * Runnable whose run does nothing; it only holds a WorkoutDetailsController reference.
 */
package unnamed;

final class EmptyTask implements Runnable {

    private final WorkoutDetailsController wdc;

    EmptyTask(WorkoutDetailsController wdc) {
        this.wdc = wdc;
    }

    public final void run() {
    }
}

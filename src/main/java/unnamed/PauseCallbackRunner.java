/*
 * Runs the tracker's stop listener when run, and does nothing if no such listener is set.
 */
package unnamed;

final class PauseCallbackRunner implements Runnable
{
    private final WorkoutTracker tracker;

    PauseCallbackRunner(WorkoutTracker tracker)
    {
        this.tracker = tracker;
    }

    public final void run()
    {
        if (WorkoutTracker.stopListenerOf(tracker) != null) {
            WorkoutTracker.stopListenerOf(tracker).run();
        }
    }
}

/*
 * Runs the tracker's pause listener when run, and does nothing if no such listener is set.
 */
package unnamed;

final class StartCallbackRunner implements Runnable
{
    private final WorkoutTracker tracker;

    StartCallbackRunner(WorkoutTracker tracker)
    {
        this.tracker = tracker;
    }

    public final void run()
    {
        if (WorkoutTracker.pauseListenerOf(tracker) != null) {
            WorkoutTracker.pauseListenerOf(tracker).run();
        }
    }
}

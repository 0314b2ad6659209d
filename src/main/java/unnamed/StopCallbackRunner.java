/*
 * Runs the tracker's keep-alive task when run, and does nothing if none is set.
 */
package unnamed;

final class StopCallbackRunner implements Runnable
{
    private final WorkoutTracker tracker;

    StopCallbackRunner(WorkoutTracker tracker)
    {
        this.tracker = tracker;
    }

    public final void run()
    {
        if (WorkoutTracker.keepAliveTaskOf(tracker) != null) {
            WorkoutTracker.keepAliveTaskOf(tracker).run();
        }
    }
}

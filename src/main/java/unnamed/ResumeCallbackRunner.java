/*
 * Runs the tracker's start listener when run, and does nothing if no such listener is set.
 */
package unnamed;

final class ResumeCallbackRunner implements Runnable
{
    private final WorkoutTracker tracker;

    ResumeCallbackRunner(WorkoutTracker tracker)
    {
        this.tracker = tracker;
    }

    public final void run()
    {
        if (WorkoutTracker.startListenerOf(tracker) != null) {
            WorkoutTracker.startListenerOf(tracker).run();
        }
    }
}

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
        if (WorkoutTracker.stopListenerOf(tracker) != null) {
            WorkoutTracker.stopListenerOf(tracker).run();
        }
    }
}

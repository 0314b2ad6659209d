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
        if (WorkoutTracker.getOnStopListener(tracker) != null) {
            WorkoutTracker.getOnStopListener(tracker).run();
        }
    }
}

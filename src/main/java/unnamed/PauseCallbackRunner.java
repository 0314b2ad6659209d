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
        if (WorkoutTracker.getOnTickListener(tracker) != null) {
            WorkoutTracker.getOnTickListener(tracker).run();
        }
    }
}

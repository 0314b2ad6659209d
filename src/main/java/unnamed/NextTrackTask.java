package unnamed;

final class NextTrackTask
  implements Runnable
{
  private final WorkoutTracker playerScreen;

  NextTrackTask(WorkoutTracker playerScreen)
  {
    this.playerScreen = playerScreen;
  }

  public final void run() {
    // The session is refreshed from the sensor hub signal before anything else reads it.
    WorkoutTracker.setSession(this.playerScreen, WorkoutTracker.getSensorHub(this.playerScreen).getSignal());
		  if(!this.playerScreen.isStarted())
		  {
		    this.playerScreen.runIdleOrActive();
		  }
		if (WorkoutTracker.getNextTarget(this.playerScreen) != null) {
		  // The same next target sets both the distance step index and the target distance.
		  WorkoutTracker.setDistanceStepIndex(this.playerScreen, WorkoutTracker.getNextTarget(this.playerScreen).intValue());
		  WorkoutTracker.setTargetDistance(this.playerScreen, (double)WorkoutTracker.getNextTarget(this.playerScreen).intValue());
		  WorkoutTracker.setPauseCounter(this.playerScreen, 1);
		  // The split listener runs only if the tracker is still not started after
		  // runIdleOrActive.
		  if ((!this.playerScreen.isStarted()) && (WorkoutTracker.getOnSplitListener(this.playerScreen) != null))
		    WorkoutTracker.getOnSplitListener(this.playerScreen).run();
		}
		else
		{
		  WorkoutTracker.setNextTarget(this.playerScreen, (Integer)null);
		}
  }
}

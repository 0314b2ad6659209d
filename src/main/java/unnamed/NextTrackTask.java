/*
 * Runnable that reads the signal from the tracker's GPS-fix connection and stores it as the last
 * heart rate. If the tracker is not started, its idle-or-active step runs first. A non-null
 * reading sets the lap count, adds to the speed sum and the sample count, and runs the finish
 * listener if the tracker is still not started.
 */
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
    WorkoutTracker.setLastHeartRate(this.playerScreen, WorkoutTracker.gpsFixOf(this.playerScreen).getSignal());
		  if(!this.playerScreen.isStarted())
		  {
		    this.playerScreen.runIdleOrActive();
		  }
		if (WorkoutTracker.lastHeartRateOf(this.playerScreen) != null) {
		  WorkoutTracker.setLapCount(this.playerScreen, WorkoutTracker.lastHeartRateOf(this.playerScreen).intValue());
		  WorkoutTracker.addSpeed(this.playerScreen, (double)WorkoutTracker.lastHeartRateOf(this.playerScreen).intValue());
		  WorkoutTracker.incrementSpeedSamples(this.playerScreen, 1);
		  if ((!this.playerScreen.isStarted()) && (WorkoutTracker.finishListenerOf(this.playerScreen) != null))
		    WorkoutTracker.finishListenerOf(this.playerScreen).run();
		}
		else
		{
		  WorkoutTracker.setLastHeartRate(this.playerScreen, (Integer)null);
		}
  }
}

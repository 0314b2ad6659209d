package unnamed;

import java.util.Timer;

final class ResetPlaybackTask
  implements Runnable
{
  private final WorkoutTracker playerScreen;

  ResetPlaybackTask(WorkoutTracker playerScreen)
  {
    this.playerScreen = playerScreen;
  }

  public final void run() {
      // The static flag is on only while this reset runs and affects every tracker. If an
      // exception escapes before the end, it stays on.
      WorkoutTracker.debugEnabled = true;

      WorkoutTracker.setPaused(this.playerScreen, false);
      if (WorkoutTracker.getTicker(this.playerScreen) != null)
      {
        // The ticker is cancelled and then cleared, so later checks see no ticker.
        WorkoutTracker.getTicker(this.playerScreen).cancel();
        WorkoutTracker.setTicker(this.playerScreen, (Timer)null);
      }

      LocationSample sample = this.playerScreen.getRouteSession().lastPart();
      if (sample != null) {
        // The last sample is unmarked as paused, matching the cleared pause state.
        sample.markPaused(false);
      }

      if (WorkoutTracker.getSensorHub(this.playerScreen) != null) {
        WorkoutTracker.getSensorHub(this.playerScreen).disconnect();
        WorkoutTracker.setSensorHub(this.playerScreen, (SyncConnection)null);
      }

      if (WorkoutTracker.getGpsFix(this.playerScreen) != null) {
        // GPS is paused, then stopped, then its reference dropped.
        WorkoutTracker.getGpsFix(this.playerScreen).pause();
        WorkoutTracker.getGpsFix(this.playerScreen).stopGps();
        WorkoutTracker.setGpsFix(this.playerScreen, (GpsTracker)null);
      }

      WorkoutTracker.setStandbyCounter(this.playerScreen, 0);
      WorkoutTracker.debugEnabled = false;
  }
}

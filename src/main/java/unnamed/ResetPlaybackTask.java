/*
 * Runnable that halts a workout tracker. It clears the started flag, cancels and drops the ticker
 * timer, and marks the route session's last part as not paused. It then disconnects the GPS-fix
 * connection, pauses the sensor hub and stops its GPS, and resets the sample count. The static
 * debug flag stays on while these steps run.
 */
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
      WorkoutTracker.debugEnabled = true;

      WorkoutTracker.clearStarted(this.playerScreen, false);
      // Each resource is null-checked and then set to null once released, so a second run skips
      // what is already gone.
      if (WorkoutTracker.tickerOf(this.playerScreen) != null)
      {
        WorkoutTracker.tickerOf(this.playerScreen).cancel();
        WorkoutTracker.clearTicker(this.playerScreen, (Timer)null);
      }

      LocationSample sample = this.playerScreen.getRouteSession().lastPart();
      if (sample != null) {
        sample.markPaused(false);
      }

      if (WorkoutTracker.gpsFixOf(this.playerScreen) != null) {
        WorkoutTracker.gpsFixOf(this.playerScreen).disconnect();
        WorkoutTracker.clearGpsFix(this.playerScreen, (SyncConnection)null);
      }

      if (WorkoutTracker.sensorHubOf(this.playerScreen) != null) {
        WorkoutTracker.sensorHubOf(this.playerScreen).pause();
        WorkoutTracker.sensorHubOf(this.playerScreen).stopGps();
        WorkoutTracker.clearSensorHub(this.playerScreen, (GpsTracker)null);
      }

      WorkoutTracker.resetSampleCount(this.playerScreen, 0);
      WorkoutTracker.debugEnabled = false;
  }
}

/*
 * Clears the unfinished workout stored by the settings manager.
 */
package unnamed;

final class ReleaseResourcesTask implements Runnable {
   ReleaseResourcesTask(ContinueWorkoutTask task) {
   }

   public final void run() {
      SettingsManager.getInstance().clearUnfinishedWorkout();
   }
}

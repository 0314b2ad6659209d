/*
 * Stops the owner's workout first, then clears the unfinished-workout record in SettingsManager.
 */
package unnamed;

final class ReconnectTask implements Runnable {
   private final SaveWorkoutTask connection;

   ReconnectTask(SaveWorkoutTask connection) {
      this.connection = connection;
   }

   public final void run() {
      SaveWorkoutTask.getOwner(this.connection).stopWorkout();
      SettingsManager.getInstance().clearUnfinishedWorkout();
   }
}

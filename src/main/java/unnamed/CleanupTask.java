/*
 * Shuts down a running workout screen, which it reaches through the owning EndWorkoutAction. It
 * cancels and clears the clock timer and the update timer when each is present. Unless debug mode
 * is on, it then pauses the sensor hub and stops GPS. Last, it runs the screen's onCancel
 * callback.
 */
package unnamed;

final class CleanupTask
   implements Runnable
{
   private final EndWorkoutAction $owner;

   CleanupTask(EndWorkoutAction endworkoutaction)
   {
      $owner = endworkoutaction;
   }

   public final void run()
   {
      if(WorkoutController.getClockTimer(EndWorkoutAction.getWorkoutScreen($owner)) != null)
      {
         WorkoutController.getClockTimer(EndWorkoutAction.getWorkoutScreen($owner)).cancel();
         // Clearing the stored reference after cancelling lets the null check above skip this step
         // on any later run.
         WorkoutController.clearClockTimer(EndWorkoutAction.getWorkoutScreen($owner), null);
      }
      if(WorkoutController.getUpdateTimer(EndWorkoutAction.getWorkoutScreen($owner)) != null)
      {
         WorkoutController.getUpdateTimer(EndWorkoutAction.getWorkoutScreen($owner)).cancel();
         WorkoutController.clearUpdateTimer(EndWorkoutAction.getWorkoutScreen($owner), null);
      }
      if(!WorkoutTracker.debugEnabled)
      {
         WorkoutController.getSessionOf(EndWorkoutAction.getWorkoutScreen($owner)).getSensorHub().pause();
         WorkoutController.getSessionOf(EndWorkoutAction.getWorkoutScreen($owner)).getSensorHub().stopGps();
      }
      EndWorkoutAction.getWorkoutScreen($owner).onCancel.run();
   }
}

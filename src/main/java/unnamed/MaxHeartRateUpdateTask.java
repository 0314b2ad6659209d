/*
 * Change callback that writes the max heart rate slider's current value back into the same slider.
 */
package unnamed;

final class MaxHeartRateUpdateTask implements Runnable {
   private final WorkoutGoalForm form;

   MaxHeartRateUpdateTask(WorkoutGoalForm form) {
      this.form = form;
   }

   public final void run() {
      this.form.getMaxHeartRateField().setValue(this.form.getMaxHeartRateField().getValue());
   }
}

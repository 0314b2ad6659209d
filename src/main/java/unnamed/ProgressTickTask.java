/*
 * When the owner's value box fraction is below 1.0, resets the chart, runs any finish task and
 * stops the screen if it is running. At 1.0 or above it does nothing.
 */
package unnamed;

final class ProgressTickTask implements Runnable {
   private final TimerScreen owner;

   ProgressTickTask(TimerScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      if (this.owner.getValueBox().getFraction() < 1.0D) {
         this.owner.resetChart();
         if (TimerScreen.getFinishTask(this.owner) != null) {
            TimerScreen.getFinishTask(this.owner).run();
         }

         if (this.owner.isRunning2()) {
            this.owner.stop();
         }
      }

   }
}

/*
 * Completion callback for a TimerScreen: it clears the running flag, runs the screen's finish task
 * if one is set, then calls resetChart.
 */
package unnamed;

final class FinishTask2 implements Runnable {
   private final TimerScreen owner;

   FinishTask2(TimerScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      TimerScreen.setRunning(this.owner, false);
      if (this.owner.getFinishTask() != null) {
         this.owner.getFinishTask().run();
      }

      this.owner.resetChart();
   }
}

/*
 * Marks the owning TimerScreen as running and calls its resetChart.
 */
package unnamed;

final class StartTask2 implements Runnable {
   private final TimerScreen owner;

   StartTask2(TimerScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      TimerScreen.setRunning(this.owner, true);
      TimerScreen screen = this.owner;
      this.owner.resetChart();
   }
}

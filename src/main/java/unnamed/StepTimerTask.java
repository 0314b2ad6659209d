/*
 * A timer task that moves a TimerScreen's value box toward the screen's target by a fixed step on
 * each tick. It lands exactly on the target and stops in two cases: when the gap is within one
 * step, or when a step fails to change the value. Stopping means cancelling the screen's timer and
 * setting it to null, so the screen no longer holds a finished timer.
 */
package unnamed;

import java.util.TimerTask;

final class StepTimerTask extends TimerTask {
   private final double step;
   private final TimerScreen owner;

   StepTimerTask(TimerScreen owner, double step) {
      this.owner = owner;
      this.step = step;
   }

   public final void run() {
      // Within one step of the target: snap to it and stop the timer
      if (Math.abs(TimerScreen.getTarget(this.owner) - TimerScreen.getValueBox(this.owner).getValue()) <= this.step) {
         this.owner.getValueBox().setValue(TimerScreen.getTarget(this.owner));
         this.owner.resetChart();
         // cancel stops future runs; the current run still finishes.
         TimerScreen.getTimer(this.owner).cancel();
         TimerScreen.setTimer(this.owner, null);
      } else {
         // The sign follows the gap. With target 10, value 7.5 and step 1, the value becomes 8.5;
         // at 9.5 the gap of 0.5 is within one step, so the value snaps to 10.
         double delta = this.step;
         if (TimerScreen.getTarget(this.owner) - TimerScreen.getValueBox(this.owner).getValue() > 0.0D) {
            ;
         } else {
            delta = 0.0D - delta;
         }

         double previous = this.owner.getValueBox().getValue();
         this.owner.getValueBox().setValue(this.owner.getValueBox().getValue() + delta);
         // The value did not move, so jump straight to the target
         if (previous == this.owner.getValueBox().getValue()) {
            this.owner.getValueBox().setValue(TimerScreen.getTarget(this.owner));
            this.owner.resetChart();
            // Execution still falls through to the resetChart below, so the chart is reset twice
            // on this path.
            TimerScreen.getTimer(this.owner).cancel();
            TimerScreen.setTimer(this.owner, null);
         }

         // Runs on every tick that does not snap in the first branch.
         this.owner.resetChart();
      }
   }
}

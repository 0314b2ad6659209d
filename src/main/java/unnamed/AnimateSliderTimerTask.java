/*
 * Moves an AnimatedSlider's model position toward the slider's target position by a fixed step on
 * each Timer tick, repainting after each move. When the gap is at most one step, or a step no
 * longer changes the position, it sets the exact target, then cancels the slider's timer and
 * clears its reference.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

final class AnimateSliderTimerTask extends TimerTask {
   private final double step;
   private final AnimatedSlider slider;

   AnimateSliderTimerTask(AnimatedSlider slider, double step) {
      this.slider = slider;
      this.step = step;
   }

   public final void run() {
      // Within one step the position is set straight to the target so it cannot overshoot: target
      // 0.8, position 0.75, step 0.1 gives a gap of 0.05 and finishes here.
      if(Math.abs(AnimatedSlider.getTargetPosition(this.slider) - this.slider.getModel().getPosition()) <= this.step) {
         this.slider.getModel().setPosition(AnimatedSlider.getTargetPosition(this.slider));
         this.slider.repaint();
         AnimatedSlider.getTimer(this.slider).cancel();
         AnimatedSlider.setTimer(this.slider, (Timer)null);
      } else {
         // The sign follows the gap: target 0.8 and position 0.5 give +step, so the position
         // becomes 0.6.
         double delta = AnimatedSlider.getTargetPosition(this.slider) - this.slider.getModel().getPosition() > 0.0D ? this.step : 0.0D - this.step;

         double previous = this.slider.getModel().getPosition();
         this.slider.getModel().setPosition(this.slider.getModel().getPosition() + delta);
         // No movement possible any more: snap to the target and stop
         if(previous == this.slider.getModel().getPosition()) {
            this.slider.getModel().setPosition(AnimatedSlider.getTargetPosition(this.slider));
            this.slider.repaint();
            AnimatedSlider.getTimer(this.slider).cancel();
            AnimatedSlider.setTimer(this.slider, (Timer)null);
         }

         this.slider.repaint();
      }
   }
}

/*
 * Only while the model's current position is below 1.0, repaints the slider, runs its show
 * listener if one is set, and stops any running animation; at 1.0 or above it does nothing.
 */
package unnamed;

final class AnimationTickTask implements Runnable {
   private final AnimatedSlider slider;

   AnimationTickTask(AnimatedSlider slider) {
      this.slider = slider;
   }

   public final void run() {
      if(this.slider.getModel().getCurrentPosition() < 1.0D) {
         this.slider.repaint();
         if(this.slider.getShowListener() != null) {
            this.slider.getShowListener().run();
         }

         if(this.slider.isAnimating()) {
            this.slider.stopAnimation();
         }
      }

   }
}

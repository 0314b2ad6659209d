/*
 * Ends a slider animation by clearing the animating flag, running the change listener if one is
 * set, and then repainting.
 */
package unnamed;

final class AnimationEndTask implements Runnable {
   private final AnimatedSlider slider;

   AnimationEndTask(AnimatedSlider slider) {
      this.slider = slider;
   }

   public final void run() {
      AnimatedSlider.setAnimating(this.slider, false);
      if(this.slider.getChangeListener() != null) {
         this.slider.getChangeListener().run();
      }

      this.slider.repaint();
   }
}

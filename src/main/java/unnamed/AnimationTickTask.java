package unnamed;

final class AnimationTickTask implements Runnable {
   private final AnimatedSlider slider;

   AnimationTickTask(AnimatedSlider slider) {
      this.slider = slider;
   }

   /**
    * Does nothing once the progress fraction reaches 1; otherwise repaints, runs the optional tick
    * hook and finishes an animating slider.
    */
   public final void run() {
      if(this.slider.getProgressState().getProgressFraction() < 1.0D) {
         this.slider.repaint();
         if(AnimatedSlider.getOnTick(this.slider) != null) {
            AnimatedSlider.getOnTick(this.slider).run();
         }

         if(this.slider.isAnimating()) {
            this.slider.finish();
         }
      }

   }
}

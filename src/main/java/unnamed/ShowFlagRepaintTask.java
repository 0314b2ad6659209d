/*
 * Sets the slider's animating flag and then repaints it, so the next paint sees the flag.
 */
package unnamed;

final class ShowFlagRepaintTask implements Runnable {
   private final AnimatedSlider slider;

   ShowFlagRepaintTask(AnimatedSlider slider) {
      this.slider = slider;
   }

   public final void run() {
      AnimatedSlider.setAnimating(this.slider, true);
      AnimatedSlider current = this.slider;
      this.slider.repaint();
   }
}

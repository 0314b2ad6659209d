/*
 * Runs the screen's cancel callback if one is set; when it is null nothing happens.
 */
package unnamed;

final class OptionalCallbackRunner implements Runnable {
   private final ModelSelectScreen screen;

   OptionalCallbackRunner(ModelSelectScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      if (ModelSelectScreen.getCancelCallback(screen) != null) {
         ModelSelectScreen.getCancelCallback(screen).run();
      }
   }
}

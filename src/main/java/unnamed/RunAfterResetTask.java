/*
 * Sets the shared dialog's progress to 1.0 and releases the dialog, then runs the callback if one
 * was given.
 */
package unnamed;

final class RunAfterResetTask implements Runnable {
   private final Runnable callback;

   RunAfterResetTask(CoordinateLoader loader, Runnable callback) {
      this.callback = callback;
   }

   public final void run() {
      MessageDialog.getInstance().setProgress(1.0D);
      MessageDialog.getInstance().release();
      if(this.callback != null) {
         this.callback.run();
      }

   }
}

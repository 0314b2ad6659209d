/*
 * Closes the open MessageDialog, then clears the unfinished workout held by SettingsManager.
 */
package unnamed;

final class LogoutTask implements Runnable {
   LogoutTask(ProgressScreenUpdater screen) {
   }

   @Override
   public final void run() {
      MessageDialog.getInstance().release();
      SettingsManager.getInstance().clearUnfinishedWorkout();
   }
}

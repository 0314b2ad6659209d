/*
 * When run, checks whether the screen owner's summaryTop reports success. On success it releases
 * the message dialog, builds chartData from summaryTop and shows progress. Otherwise it shows
 * summaryTop's error text together with a ProgressScreenUpdater action.
 */
package unnamed;

final class StartTask implements Runnable {
   private final UpdateStarter screen;

   StartTask(UpdateStarter screen) {
      this.screen = screen;
   }

   public final void run() {
      if (UpdateStarter.getOwner(this.screen).summaryTop.isSuccess()) {
         MessageDialog.getInstance().release();
         UpdateStarter.getOwner(this.screen).chartData = new WorkoutStats(UpdateStarter.getOwner(this.screen).summaryTop);
         UpdateStarter.getOwner(this.screen).showProgress();
      } else {
         MessageDialog.getInstance().showErrorWithAction(ProgressScreenUpdater.createFor(UpdateStarter.getOwner(this.screen)), UpdateStarter.getOwner(this.screen).summaryTop.getErrorText(), (Runnable)null);
      }
   }
}

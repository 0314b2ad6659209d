/*
 * Shows a translated "Waiting for response..." message on the trip summary view. It then gives the
 * owner fresh ApiClient instances as its pending and selected trip. Last, it creates a PollingTask
 * wired to a retry task and a result handler, which reach the owner through getOwner.
 */
package unnamed;

final class WaitForResponseTask
   implements Runnable
{
   private final TripSummaryController owner;

   WaitForResponseTask(TripSummaryController owner)
   {
      this.owner = owner;
   }

   public final void run()
   {
      MessageDialog.getInstance().showInfo(TripSummaryController.getView(owner), SettingsStore.translate("Waiting for response..."));
      TripSummaryController.setPendingTrip(owner, new ApiClient());
      TripSummaryController.setSelectedTrip(owner, new ApiClient());
      new PollingTask(new UploadRetryTask(this), new TrialResultHandler(this));
   }

   static TripSummaryController getOwner(WaitForResponseTask waitforresponsetask)
   {
      return waitforresponsetask.owner;
   }
}

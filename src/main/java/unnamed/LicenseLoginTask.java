/*
 * Checks the license input and shows an error dialog with no action if the check fails. Otherwise
 * it shows a waiting message, gives the controller a new ApiClient and starts polling with a
 * request job and a response task, each given this task.
 */
package unnamed;

/** Task: validates the license input and sends the license request. */
final class LicenseLoginTask
        implements Runnable {
   private final LicenseController view;

   LicenseLoginTask( LicenseController view ) {
      this.view = view;
   }

   public final void run() {
      if ( !LicenseController.isLicenceValid( this.view ) ) {
         MessageDialog.getInstance().showErrorWithAction( LicenseController.getContext( this.view ), SettingsStore.translate( "Invalid license input" ), null );
      } else {
         MessageDialog.getInstance().showInfo( LicenseController.getContext( this.view ), SettingsStore.translate( "Waiting for response..." ) );
         // Each successful run replaces the controller's pendingTask with a new client before the
         // polling starts.
         this.view.pendingTask = new ApiClient();
         new PollingTask( new LicenseRequestJob( this ), new LicenseResponseTask( this ) );
      }
   }

   static LicenseController getView( LicenseLoginTask licenseLoginTask ) {
      return licenseLoginTask.view;
   }
}

/*
 * Validates email first and then password, and shows one error dialog for the first check that
 * fails. When both pass, it builds a user-info JSON string from the session's profile panel and
 * stores it as the handler's last value. It then shows a waiting dialog, assigns a new ApiClient
 * to pendingCheck and starts polling. The polling uses a request job and a response task, both
 * bound to this task.
 */
package unnamed;

/** Task: validates email and password, then submits the registration data. */
final class RegisterSubmitTask
        implements Runnable {
   private final RegistrationHandler owner;

     RegisterSubmitTask( RegistrationHandler validator ) {
      this.owner = validator;
   }

   public final void run() {
      if ( !RegistrationHandler.isEmailValid( this.owner ) ) {
         MessageDialog.getInstance().showErrorWithAction( RegistrationHandler.getSession( this.owner ), SettingsStore.translate( "Invalid email" ), null );
      } else if ( !RegistrationHandler.isPasswordValid( this.owner ) ) {
         MessageDialog.getInstance().showErrorWithAction( RegistrationHandler.getSession( this.owner ), SettingsStore.translate( "Invalid pasword" ), null );
      } else {
         // Arguments are passed in this order: name, weight, height, day, month, year, units
         // index, language code and time-zone id. The date parts are cast to int, which truncates
         // them; for example, a day of 14.0 becomes 14.
         RegistrationHandler.setLastValue( this.owner, LicenceStore.getInstance()
               .buildUserInfoJson( RegistrationHandler.getSession( this.owner ).getProfilePanel().getName(), RegistrationHandler.getSession( this.owner ).getProfilePanel().getWeight(), RegistrationHandler.getSession( this.owner ).getProfilePanel().getHeight(), (int) RegistrationHandler.getSession( this.owner ).getProfilePanel().getDay(), (int) RegistrationHandler.getSession( this.owner ).getProfilePanel().getMonth(), (int) RegistrationHandler.getSession( this.owner ).getProfilePanel().getYear(), RegistrationHandler.getSession( this.owner ).getProfilePanel().getUnitsIndex(), RegistrationHandler.getSession( this.owner ).getProfilePanel().getLanguageCode(), RegistrationHandler.getSession( this.owner ).getProfilePanel().getTimeZoneId() ) );
         MessageDialog.getInstance().showInfo( RegistrationHandler.getSession( this.owner ), SettingsStore.translate( "Waiting for response..." ) );
         // The last value and pendingCheck are both set before the PollingTask is built.
         this.owner.pendingCheck = new ApiClient();
         new PollingTask( new RegisterRequestJob( this ), new RegisterResponseTask( this ) );
      }
   }

   static RegistrationHandler getOwner( RegisterSubmitTask task ) {
      return task.owner;
   }
}

/*
 * Shows an error dialog on the track list host, giving the session's error text after the
 * translated "Error loading tracks" prefix.
 */
package unnamed;

final class ErrorLoadTracksNotice implements Runnable {
   private final WorkoutSession session;
   private final ExitAction exitAction;

   ErrorLoadTracksNotice(ExitAction exitAction, WorkoutSession session) {
      this.exitAction = exitAction;
      this.session = session;
   }

   @Override
   public final void run() {
      // The message reads as prefix, colon, space, then error text; the dialog gets 3.0 and no
      // follow-up action.
      MessageDialog.getInstance().showError(
         TrackListController.getHost(ExitAction.getOwner(this.exitAction)),
         new StringBuffer().append(SettingsStore.translate("Error loading tracks")).append(": ").append(this.session.dataHolder.getErrorText()).toString(),
         3.0,
              null
      );
   }
}

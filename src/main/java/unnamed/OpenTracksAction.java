/*
 * Uses the same gate as opening the goal screen: a logged-in user with licence 3 active gets the
 * main form's track loaded and the track canvas shown. Without that licence the user is asked
 * about a trial, with the owner's workout task as the question's first action. Without login, a
 * warning is shown for 3.0.
 */
package unnamed;

import view.base.SportyPal;

final class OpenTracksAction implements Runnable {
   private final ProgressScreenUpdater owner;

   OpenTracksAction(ProgressScreenUpdater owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (SettingsStore.getInstance().isLogged()) {
         if (LicenceStore.getInstance().isActive(3)) {
            RouteScreenController.getInstance().loadRoute(ProgressScreenUpdater.getMainForm(owner).getTrack());
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.trackCanvas);
         } else {
            String message = SettingsStore.translate("This feature requires a SportyPal Pro subscription which you currently do not have. Would you like to request a trial?");
            MessageDialog.getInstance().showQuestion(ProgressScreenUpdater.getMainForm(owner), message, ProgressScreenUpdater.getWorkoutTask(owner), null);
         }
      } else {
         MessageDialog.getInstance().showWarningTimed(ProgressScreenUpdater.getMainForm(owner), "You need to login first in order to use this future!", 3.0, null);
      }
   }
}

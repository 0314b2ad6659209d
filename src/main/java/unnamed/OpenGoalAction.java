/*
 * Opens the goal canvas only for a logged-in user whose licence 3 is active. A logged-in user
 * without it is asked whether to request a trial, with the owner's lap task as the question's
 * first action. A user who is not logged in gets a warning shown for 3.0.
 */
package unnamed;

import view.base.SportyPal;

final class OpenGoalAction implements Runnable {
   private final ProgressScreenUpdater owner;

   OpenGoalAction(ProgressScreenUpdater owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (SettingsStore.getInstance().isLogged()) {
         if (LicenceStore.getInstance().isActive(3)) {
            SportyPal.midlet.switchDisplayable(SportyPal.midlet.goalCanvas);
         } else {
            String message = SettingsStore.translate("This feature requires a SportyPal Pro subscription which you currently do not have. Would you like to request a trial?");
            MessageDialog.getInstance().showQuestion(
                    ProgressScreenUpdater.getMainForm(owner),
                    message,
                    ProgressScreenUpdater.getLapTask(owner), null
            );
         }
      } else {
         MessageDialog.getInstance().showWarningTimed(ProgressScreenUpdater.getMainForm(owner), "You need to login first in order to use this future!", 3.0, null);
      }
   }
}

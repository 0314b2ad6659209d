/*
 * When the user leaves the profile screen with a changed profile while logged in, asks whether to
 * upload it, giving CanvasRefresher and ScreenNavigator as the two answer actions. Otherwise it
 * closes the dialog and returns to the stored canvas, but only if one is set. getOwner lets those
 * actions reach the manager.
 */
package unnamed;

import view.SportyPal;

final class ProfileExitTask implements Runnable {
   private final ProfileSyncManager owner;

   ProfileExitTask(ProfileSyncManager owner) {
      this.owner = owner;
   }

   public final void run() {
      if(ProfileSyncManager.isProfileChanged(this.owner) && SettingsStore.getInstance().isLogged()) {
         MessageDialog.getInstance().showQuestion(ProfileSyncManager.getView(this.owner), SettingsStore.translate("Your profile has changed. Upload to web?"), new CanvasRefresher(this), new ScreenNavigator(this));
      } else {
         MessageDialog.getInstance().release();
         if(ProfileSyncManager.getReturnCanvas(this.owner) != null) {
            SportyPal.midlet.switchDisplayable(ProfileSyncManager.getReturnCanvas(this.owner));
         }

      }
   }

   static ProfileSyncManager getOwner(ProfileExitTask task) {
      return task.owner;
   }
}

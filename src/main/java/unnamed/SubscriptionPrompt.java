/*
 * Asks, over the track list screen's view, whether to request a trial; the screen's loading
 * starter is one answer's action and the other answer has none.
 */
package unnamed;

final class SubscriptionPrompt implements Runnable {
   private final LoginRequiredSyncTask screen;

   SubscriptionPrompt(LoginRequiredSyncTask screen) {
      this.screen = screen;
   }

   public final void run() {
      MessageDialog.getInstance().showQuestion(TrackListScreen.getView(LoginRequiredSyncTask.getOwner(this.screen)), SettingsStore.translate("This feature requires a SportyPal Pro subscription which you currently do not have. Would you like to request a trial?"), TrackListScreen.getLoadingStarter(LoginRequiredSyncTask.getOwner(this.screen)), null);
   }
}

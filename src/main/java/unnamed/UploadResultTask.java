/*
 * When the upload succeeds, shows "Upload successful" for 3 seconds and then runs OpenScreenTask.
 * When it fails, shows syncTask's error text with OpenPreviousScreenTask as its action. getOwner
 * lets both tasks reach the manager.
 */
package unnamed;

final class UploadResultTask implements Runnable {
   private final ProfileSyncManager owner;

   UploadResultTask(ProfileSyncManager owner) {
      this.owner = owner;
   }

   public final void run() {
      if(this.owner.syncTask.isSuccess()) {
         MessageDialog.getInstance().showInfoTimed(ProfileSyncManager.getView(this.owner), SettingsStore.translate("Upload successful"), 3.0D, new OpenScreenTask(this));
      } else {
         MessageDialog.getInstance().showErrorAction(ProfileSyncManager.getView(this.owner), this.owner.syncTask.getErrorText(), new OpenPreviousScreenTask(this));
      }

   }

   static ProfileSyncManager getOwner(UploadResultTask task) {
      return task.owner;
   }
}

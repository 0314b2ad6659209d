/*
 * Closes the message dialog first, then saves the profile from the view.
 */
package unnamed;

final class UploadFinishTask implements Runnable {
   private final ProfileSyncManager owner;

   UploadFinishTask(ProfileSyncManager owner) {
      this.owner = owner;
   }

   public final void run() {
      MessageDialog.getInstance().release();
      ProfileSyncManager.saveProfileFromView(this.owner);
   }
}

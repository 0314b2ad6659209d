/*
 * Runnable that hands the manager's sync result to its syncTask's updateProfile.
 */
package unnamed;

final class ProfileUploadTask implements Runnable {
   private final ProfileSyncManager owner;

   ProfileUploadTask(ProfileSyncManager owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.syncTask.updateProfile(ProfileSyncManager.getSyncResult(this.owner));
   }
}

/*
 * Runnable that makes the owning manager apply its stored profile.
 */
package unnamed;

final class ProfileLoadTask3 implements Runnable {
   private final ProfileSyncManager owner;

   ProfileLoadTask3(ProfileSyncManager owner) {
      this.owner = owner;
   }

   public final void run() {
      ProfileSyncManager.applyStoredProfile(this.owner);
   }
}

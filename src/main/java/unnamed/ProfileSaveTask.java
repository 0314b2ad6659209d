package unnamed;

final class ProfileSaveTask implements Runnable {
   private final ProfileSyncManager owner;

   ProfileSaveTask(ProfileSyncManager owner) {
      this.owner = owner;
   }

   /**
    * The Auto button: writes the max heart rate estimated from the birth date fields into the max
    * heart rate slider.
    */
   public final void run() {
      ProfileSyncManager.getView(this.owner).getInfoList().setMaxHeartRate(UserProfile.getInstance().estimateMaxHeartRate(ProfileSyncManager.getView(this.owner).getInfoList().getDay(), ProfileSyncManager.getView(this.owner).getInfoList().getMonth(), ProfileSyncManager.getView(this.owner).getInfoList().getYear()));
   }
}

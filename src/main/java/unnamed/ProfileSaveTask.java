package unnamed;

final class ProfileSaveTask implements Runnable {
   private final ProfileSyncManager owner;

   ProfileSaveTask(ProfileSyncManager owner) {
      this.owner = owner;
   }

   /**
    * Writes the estimateMaxHeartRate result, computed from the weight, VO2 and height fields, into
    * the VO2 slider.
    */
   public final void run() {
      ProfileSyncManager.getView(this.owner).getInfoList().getGoalForm().setVo2(UserProfile.getInstance().estimateMaxHeartRate(ProfileSyncManager.getView(this.owner).getInfoList().getGoalForm().getWeightValue(), ProfileSyncManager.getView(this.owner).getInfoList().getGoalForm().getVo2Value(), ProfileSyncManager.getView(this.owner).getInfoList().getGoalForm().getHeightValue()));
   }
}

/*
 * Rebuilds the plan list from the profile's plan data. Workout type, duration and intensity go to
 * UserProfile's plan builder, and the result replaces the list's plan. The holder and profile are
 * read again for each value.
 */
package unnamed;

final class PlanUpdateTask implements Runnable {
    private final UserProfileController owner;

    PlanUpdateTask(UserProfileController owner) {
        this.owner = owner;
    }

    public final void run() {
        UserProfileController.getProfileHolder(this.owner).getProfile().getPlanPanel().getPlanList().setPlan(UserProfile.getInstance().buildPlan(UserProfileController.getProfileHolder(owner).getProfile().getPlanData().getWorkoutType(), UserProfileController.getProfileHolder(owner).getProfile().getPlanData().getDuration(), UserProfileController.getProfileHolder(owner).getProfile().getPlanData().getIntensity()));
    }
}

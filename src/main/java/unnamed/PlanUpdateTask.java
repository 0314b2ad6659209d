package unnamed;

final class PlanUpdateTask implements Runnable {
    private final ProfileValidator owner;

    PlanUpdateTask(ProfileValidator owner) {
        this.owner = owner;
    }

    /**
     * Builds a new plan from the current type, duration and intensity, and puts it into the plan
     * list.
     */
    public final void run() {
        ProfileValidator.getProfileHolder(this.owner).getProfile().getPlanPanel().getPlanList().setPlan(UserProfile.getInstance().buildPlan(ProfileValidator.getProfileHolder(owner).getProfile().getPlanData().getWorkoutType(), ProfileValidator.getProfileHolder(owner).getProfile().getPlanData().getDuration(), ProfileValidator.getProfileHolder(owner).getProfile().getPlanData().getIntensity()));
    }
}

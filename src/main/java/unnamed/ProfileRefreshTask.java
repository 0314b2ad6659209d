package unnamed;

final class ProfileRefreshTask implements Runnable {
    private final ProfileValidator owner;

    ProfileRefreshTask(ProfileValidator owner) {
        this.owner = owner;
    }

    /**
     * Runs the validator's profile refresh when this task is invoked.
     */
    public final void run() {
        ProfileValidator.refreshProfile(owner);
    }
}

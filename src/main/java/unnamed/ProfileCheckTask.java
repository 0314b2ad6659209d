package unnamed;

final class ProfileCheckTask implements Runnable {
    private final ProfileValidator owner;

    ProfileCheckTask(ProfileValidator owner) {
        this.owner = owner;
    }

    /**
     * Runs the validator's email check when this task is invoked.
     */
    public final void run() {
        owner.validateEmail();
    }
}

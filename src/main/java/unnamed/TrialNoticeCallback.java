package unnamed;

/**
 * Runs when the "Trial after register" notice is closed: logs the new user in with the form's
 * e-mail and password, which ends on the home screen.
 */
final class TrialNoticeCallback implements Runnable {
    private final TrialStartTask task;

    TrialNoticeCallback(TrialStartTask task) {
        this.task = task;
    }

    public final void run() {
        UserProfileController.startLoading(ProfileSyncTask.getOwner(TrialStartTask.getOwner(task)));
    }
}

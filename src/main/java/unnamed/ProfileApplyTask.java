package unnamed;

/**
 * Passes the note of the owner to the API client's register call.
 */
final class ProfileApplyTask implements Runnable {
    /**
     * The parent task.
     */
    private final ProfileSubmitTask owner;

    /**
     * Constructs the task.
     * @param owner The parent that uses self.
     */
    ProfileApplyTask(final ProfileSubmitTask owner) {
        this.owner = owner;
    }

    /**
     * Calls register on the API client with the note.
     */
    public final void run() {
        // Reads the owner's note when the task runs, not when it was built.
        ProfileSubmitTask.getOwner(owner).loadingDialog.register(UserProfileController.getNote(ProfileSubmitTask.getOwner(owner)));
    }
}

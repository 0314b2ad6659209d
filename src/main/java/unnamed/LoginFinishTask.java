package unnamed;

final class LoginFinishTask implements Runnable {
    private final ProfileValidator owner;

    LoginFinishTask(ProfileValidator owner) {
        this.owner = owner;
    }

    /**
     * Releases the message dialog before copying the profile into settings.
     */
    public final void run() {
        MessageDialog.getInstance().release();
        ProfileValidator.copyProfileToSettings(owner);
    }
}

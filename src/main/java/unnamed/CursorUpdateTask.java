package unnamed;

/**
 * Moves the loading dialog to the profile holder layout's width and height.
 */
final class CursorUpdateTask implements Runnable {

    private final ProfileValidator owner;

    CursorUpdateTask(ProfileValidator validator) { this.owner = validator; }

    public final void run() {
        owner.loadingDialog.setPosition(ProfileValidator.getProfileHolder(owner).getLayout().getWidth(), ProfileValidator.getProfileHolder(owner).getLayout().getHeight());
    }
}

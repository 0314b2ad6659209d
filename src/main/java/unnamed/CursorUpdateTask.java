/*
 * Starts a login through the owner's loading dialog, using the email and password currently
 * entered in the profile form.
 */
package unnamed;

final class CursorUpdateTask implements Runnable {

    private final UserProfileController owner;

    CursorUpdateTask(UserProfileController validator) { this.owner = validator; }

    public final void run() {
        owner.loadingDialog.login(UserProfileController.getProfileHolder(owner).getForm().getEmail(), UserProfileController.getProfileHolder(owner).getForm().getPassword());
    }
}

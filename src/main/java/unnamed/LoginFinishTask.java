/*
 * Closes the message dialog, then copies the profile data into the settings through the
 * controller.
 */
package unnamed;

final class LoginFinishTask implements Runnable {
    private final UserProfileController owner;

    LoginFinishTask(UserProfileController owner) {
        this.owner = owner;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        UserProfileController.copyProfileToSettings(owner);
    }
}

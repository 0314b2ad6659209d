/*
 * Copies the stored settings back into the profile through the controller.
 */
package unnamed;

final class ProfileRefreshTask implements Runnable {
    private final UserProfileController owner;

    ProfileRefreshTask(UserProfileController owner) {
        this.owner = owner;
    }

    public final void run() {
        UserProfileController.copySettingsToProfile(owner);
    }
}

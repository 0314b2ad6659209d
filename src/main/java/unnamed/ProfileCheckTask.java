/*
 * Asks the controller to validate the email field again when run.
 */
package unnamed;

final class ProfileCheckTask implements Runnable {
    private final UserProfileController owner;

    ProfileCheckTask(UserProfileController owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.validateEmail();
    }
}

/*
 * Asks the controller to validate the name field again when run.
 */
package unnamed;

final class ProfileLoadTask2 implements Runnable {
    private final UserProfileController owner;

    ProfileLoadTask2(UserProfileController owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.validateName();
    }

}

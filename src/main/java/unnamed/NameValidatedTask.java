/*
 * Runs the user profile controller's onNameValidated callback; the LoginForm argument is not
 * stored.
 */
package unnamed;

final class NameValidatedTask implements Runnable {

    NameValidatedTask(LoginForm lf) {
    }

    public final void run() {
        UserProfileController.getInstance().onNameValidated.run();
    }
}

/*
 * Runs the user profile controller's onEmailValidated callback; the LoginForm argument is not
 * stored.
 */
package unnamed;

final class EmailValidatedTask implements Runnable {

    EmailValidatedTask(LoginForm lf) {
    }

    public final void run() {
        UserProfileController.getInstance().onEmailValidated.run();
    }
}

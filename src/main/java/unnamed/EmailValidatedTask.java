package unnamed;

final class EmailValidatedTask implements Runnable {

    EmailValidatedTask(LoginForm lf) {
    }

    /**
     * The validator's callback is read at run time, not at construction.
     */
    public final void run() {
        ProfileValidator.getInstance().onEmailValidated.run();
    }
}

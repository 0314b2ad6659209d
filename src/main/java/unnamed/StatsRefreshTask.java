/*
 * Logs in through the validator's listener, using the email and password text read from its form
 * when the task runs. The validator is reached through the LoginTask owner.
 */
package unnamed;

final class StatsRefreshTask implements Runnable {
    private final LoginTask owner;

    StatsRefreshTask(LoginTask owner) {
        this.owner = owner;
    }

    public final void run() {
        LoginTask.getOwner(owner).listener.login(InputValidator.getForm(LoginTask.getOwner(owner)).getEmailPrompt().getText(), InputValidator.getForm(LoginTask.getOwner(owner)).getPasswordPrompt().getText());
    }
}

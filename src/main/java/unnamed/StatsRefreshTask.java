package unnamed;

final class StatsRefreshTask implements Runnable {
    private final LoginTask owner;

    StatsRefreshTask(LoginTask owner) {
        this.owner = owner;
    }

    /**
     * Logs in with the text currently in the owner's email and password fields.
     */
    public final void run() {
        LoginTask.getOwner(owner).apiClient.login(InputValidator.getInstance(LoginTask.getOwner(owner)).getEmailField().getText(), InputValidator.getInstance(LoginTask.getOwner(owner)).getPasswordField().getText());
    }
}

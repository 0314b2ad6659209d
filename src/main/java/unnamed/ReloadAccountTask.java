/*
 * Runs the owner's email validation and then its password validation, and afterwards empties both
 * the email and the password input fields.
 */
package unnamed;

final class ReloadAccountTask implements Runnable {
    private final InputValidator owner;

    ReloadAccountTask(InputValidator owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.validateEmail();
        this.owner.validateText();
        InputValidator.getForm(this.owner).getEmailPrompt().getInput().setText("");
        InputValidator.getForm(this.owner).getPasswordPrompt().getInput().setText("");
    }
}

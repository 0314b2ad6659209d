/*
 * Runnable that runs the validator's text check and nothing else when invoked.
 */
package unnamed;

final class TextCheckTask implements Runnable {
    private final FieldValidator validator;

    TextCheckTask(FieldValidator validator) {
        this.validator = validator;
    }

    public final void run() {
        this.validator.validateText();
    }
}

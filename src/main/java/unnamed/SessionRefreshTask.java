/*
 * Runnable that runs the validator's email check and nothing else when invoked.
 */
package unnamed;

final class SessionRefreshTask implements Runnable {
    private final FieldValidator validator;

    SessionRefreshTask(FieldValidator validator) {
        this.validator = validator;
    }

    public final void run() {
        this.validator.validateEmail();
    }
}

/*
 * Runnable that runs both validator checks and refreshes the shared BodyMetrics instance. It then
 * clears the value fields of two panels reached through the validator's metrics.
 */
package unnamed;

final class ResetSessionTask implements Runnable {
    private final FieldValidator validator;

    ResetSessionTask(FieldValidator validator) {
        this.validator = validator;
    }

    public final void run() {
        this.validator.validateEmail();
        this.validator.validateText();
        BodyMetrics.getInstance().refresh();
        FieldValidator.getMetrics(this.validator).getStatsPanel().getValueField().setText("");
        FieldValidator.getMetrics(this.validator).getSecondPanel().getValueField().setText("");
    }
}

/*
 * Copies the form's time value, truncated toward zero to an int, as plain text into the progress
 * panel content's step text.
 */
package unnamed;

final class ThirdFieldTextUpdater implements Runnable {
    private final BodyMetrics controller;

    ThirdFieldTextUpdater(BodyMetrics controller) {
        this.controller = controller;
    }

    public final void run() {
        int value = (int) BodyMetrics.getForm(controller).getTimeValue();

        BodyMetrics.getForm(controller).getProgressPanel().getContent().getStepText().setText(String.valueOf(value));
    }
}

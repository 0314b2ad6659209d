/*
 * Copies the form's speed value, truncated toward zero to an int, as plain text into the progress
 * panel content's step title.
 */
package unnamed;

final class FourthFieldTextUpdater implements Runnable {
    private final BodyMetrics controller;

    FourthFieldTextUpdater(BodyMetrics controller) {
        this.controller = controller;
    }

    public final void run() {
        int value = (int) BodyMetrics.getForm(controller).getSpeedValue();

        BodyMetrics.getForm(controller).getProgressPanel().getContent().getStepTitle().setText(String.valueOf(value));
    }
}

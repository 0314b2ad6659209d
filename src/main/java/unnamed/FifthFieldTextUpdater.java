/*
 * Copies the form's calorie value, truncated toward zero to an int, as plain text into the
 * progress panel content's bottom label.
 */
package unnamed;

final class FifthFieldTextUpdater implements Runnable {
    private final BodyMetrics controller;

    FifthFieldTextUpdater(BodyMetrics controller) {
        this.controller = controller;
    }

    public final void run() {
        int value = (int) BodyMetrics.getForm(controller).getCalorieValue();

        BodyMetrics.getForm(controller).getProgressPanel().getContent().getBottomLabel().setText(String.valueOf(value));
    }
}

/*
 * Copies the form's weight value, truncated toward zero to an int, as plain text into the stats
 * panel's progress label.
 */
package unnamed;

final class FirstFieldTextUpdater implements Runnable {
    private final BodyMetrics controller;

    FirstFieldTextUpdater(BodyMetrics controller) {
        this.controller = controller;
    }

    public final void run() {
        int value = (int) BodyMetrics.getForm(controller).getWeightValue();
        BodyMetrics.getForm(controller).getStatsPanel().getProgressLabel().setText(String.valueOf(value));
    }
}

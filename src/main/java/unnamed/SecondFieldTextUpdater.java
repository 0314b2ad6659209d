/*
 * Copies the form's distance value, truncated toward zero to an int, as plain text into the stats
 * panel's unit label.
 */
package unnamed;

final class SecondFieldTextUpdater implements Runnable {
    private final BodyMetrics controller;

    SecondFieldTextUpdater(BodyMetrics controller) {
        this.controller = controller;
    }

    public final void run() {
        int value = (int) BodyMetrics.getForm(controller).getDistanceValue();
        BodyMetrics.getForm(controller).getStatsPanel().getUnitLabel().setText(String.valueOf(value));
    }
}

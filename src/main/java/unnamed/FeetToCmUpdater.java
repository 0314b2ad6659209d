/*
 * Handles a change in feet: it rewrites the feet label as a truncated integer. It then converts
 * feet plus the form's current inches into centimeters and updates the height value and label.
 */
package unnamed;

final class FeetToCmUpdater implements Runnable {
    private final BodyMetrics controller;

    FeetToCmUpdater(BodyMetrics controller) {
        this.controller = controller;
    }

    public final void run() {
        double value = BodyMetrics.getForm(this.controller).getFeetValue();
        BodyMetrics.getForm(this.controller).setFeetText((new StringBuffer()).append(String.valueOf((int) (value))).append(" '").toString());
        // The label truncates but setHeightValue gets the full double, so 179.8 is stored as is
        // and shown as "179 cm".
        double centimeters = RouteViewUnits.feetInchesToCm(value, BodyMetrics.getForm(this.controller).getInchesValue());
        BodyMetrics.getForm(this.controller).setHeightValue(centimeters);
        BodyMetrics.getForm(this.controller).setHeightText((new StringBuffer()).append(String.valueOf((int) (centimeters))).append(" cm").toString());
    }
}

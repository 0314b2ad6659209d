/*
 * Reads the height in centimeters from the BodyMetrics form and rewrites the height label as a
 * whole number. It then derives feet and inches from the same value and updates both numbers and
 * labels.
 */
package unnamed;

final class CmToFeetInchesUpdater implements Runnable {
    private final BodyMetrics controller;

    CmToFeetInchesUpdater(BodyMetrics controller) {
        this.controller = controller;
    }

    public final void run() {
        double cm = BodyMetrics.getForm(controller).getHeightValue();
        BodyMetrics.getForm(controller).setHeightText((new StringBuffer()).append(String.valueOf((int) (cm))).append(" cm").toString());

        // Both parts come from the total inches truncated first: 180 cm / 2.54 = 70.87, truncated
        // to 70, so inches is 70 % 12 = 10 and feet is 70 / 12 = 5; the fraction is dropped, not
        // rounded.
        int inches = (int) (cm / 2.54) % 12;
        int feet = (int) (cm / 2.54) / 12;
        BodyMetrics.getForm(controller).setFeetValue((double) feet);
        BodyMetrics.getForm(controller).setFeetText((new StringBuffer()).append(String.valueOf(feet)).append(" '").toString());
        BodyMetrics.getForm(controller).setInchesValue(inches);
        BodyMetrics.getForm(controller).setInchesText((new StringBuffer()).append(String.valueOf(inches)).append(" \"").toString());
    }
}

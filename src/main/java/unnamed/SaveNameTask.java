/*
 * When run, copies the day gauge's value into the panel's day spinner, then runs the BodyMetrics
 * onWeightChanged callback.
 */
package unnamed;

final class SaveNameTask implements Runnable {
    private final BirthDatePanel panel;
    
    
    SaveNameTask(BirthDatePanel panel) {
        this.panel = panel;
    }
    
    
    public final void run() {
        BirthDatePanel.daySpinnerOf(panel).setDay(panel.getDayGauge().getValue());
        BodyMetrics.getInstance().onWeightChanged.run();
    }
}

/*
 * When run, copies the month gauge's value into the panel's month spinner, then runs the
 * BodyMetrics onHeightChanged callback.
 */
package unnamed;

final class SaveAlarmTask implements Runnable {
    private final BirthDatePanel panel;
    
    
    SaveAlarmTask(BirthDatePanel panel) {
        this.panel = panel;
    }
    
    
    public final void run() {
        BirthDatePanel.monthSpinnerOf(panel).setMonth(panel.getMonthGauge().getValue());
        BodyMetrics.getInstance().onHeightChanged.run();
    }
}

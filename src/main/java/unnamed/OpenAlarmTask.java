/*
 * When run, calls the onHeightChanged callback held by the BodyMetrics singleton.
 */
package unnamed;

final class OpenAlarmTask implements Runnable {
    
    
    OpenAlarmTask(BirthDatePanel panel) {
    }
    
    
    public final void run() {
        BodyMetrics.getInstance().onHeightChanged.run();
    }
}

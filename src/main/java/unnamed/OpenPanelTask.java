/*
 * When run, calls the onWeightChanged callback held by the BodyMetrics singleton.
 */
package unnamed;

final class OpenPanelTask implements Runnable {
    
    
    OpenPanelTask(BirthDatePanel birthDatePanel) {
    }
    
    
    public final void run() {
        BodyMetrics.getInstance().onWeightChanged.run();
    }
}

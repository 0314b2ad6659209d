/*
 * Runs the GpsStatusPanel's stored start action, and does nothing when that action is null.
 */
package unnamed;

final class RunStoredCallbackAction implements Runnable {
    private final GpsStatusPanel owner;

    RunStoredCallbackAction(GpsStatusPanel owner) {
        this.owner = owner;
    }


    public final void run() {
        if (GpsStatusPanel.getStartAction(owner) != null)
            GpsStatusPanel.getStartAction(owner).run();
    }
}

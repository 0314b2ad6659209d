/*
 * Runs the start callback held by the given SatelliteScreen, doing nothing when that callback is
 * null.
 */
package unnamed;

final class RunIfPresentTask implements Runnable {

    private final SatelliteScreen task;

    RunIfPresentTask(SatelliteScreen task) {
        this.task = task;
    }

    public final void run() {
        if (SatelliteScreen.getStartCallback(this.task) != null) {
            SatelliteScreen.getStartCallback(this.task).run();
        }
    }
}

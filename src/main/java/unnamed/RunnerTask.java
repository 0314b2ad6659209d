/*
 * Runs the shared ActivationManager's finishAction; the screen argument is not kept.
 */
package unnamed;

final class RunnerTask implements Runnable {
    RunnerTask(LicenseScreen2 screen) {
    }

    public final void run() {
        ActivationManager.getInstance().finishAction.run();
    }
}

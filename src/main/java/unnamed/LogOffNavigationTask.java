package unnamed;

import view.SportyPal;

/**
 * Switches the MIDlet's display to its log-off canvas; the manager argument is not stored.
 */
final class LogOffNavigationTask implements Runnable {
    LogOffNavigationTask(ActivationManager manager) {}
    public final void run() {
        SportyPal.midlet.switchDisplayable(SportyPal.midlet.logOffCanvas);
    }
}

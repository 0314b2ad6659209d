/*
 * A Runnable whose run does nothing; it only stores the ToggleSwitch it receives.
 */
package unnamed;

final class NoOpTask implements Runnable {
    private final ToggleSwitch owner;

    NoOpTask(ToggleSwitch owner) {
        this.owner = owner;
    }

    public final void run() {
    }
}

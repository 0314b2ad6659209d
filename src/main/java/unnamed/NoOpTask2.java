/*
 * Runnable that does nothing when run; it only keeps the toggle it was built with.
 */
package unnamed;

final class NoOpTask2 implements Runnable {
    private final ToggleSwitch screen;

    NoOpTask2(ToggleSwitch _effect) {
        screen = _effect;
    }

    public final void run() {
    }
}

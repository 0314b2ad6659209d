/*
 * Flips the toggle switch: a selected index of 0 becomes 1, and any other index becomes 0.
 */
package unnamed;

final class ToggleSwitchTask implements Runnable {

    private final ToggleSwitch3 toggle;

    ToggleSwitchTask(ToggleSwitch3 toggle) {
        this.toggle = toggle;
    }

    public final void run() {
        ToggleSwitch3 target = this.toggle;
        target.select(ToggleSwitch3.selectedOf(this.toggle) == 0 ? 1 : 0);
        target = this.toggle;
    }
}

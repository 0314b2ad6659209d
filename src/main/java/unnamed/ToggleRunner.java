/*
 * Advances the toggle's pager to its next index, passes that through flipIndex, and selects the
 * result.
 */
package unnamed;

final class ToggleRunner implements Runnable {
    private final TwoStateToggle toggle;

    ToggleRunner(TwoStateToggle toggle) {
        this.toggle = toggle;
    }

    public final void run() {
        this.toggle.setSelectedIndex(TwoStateToggle.flipIndex(toggle, TwoStateToggle.getPager(this.toggle).nextIndex()));
    }
}

/*
 * Moves the selector's left side on through SplitSelector.advanceLeft, then repaints it.
 */
package unnamed;

final class RefreshTask4 implements Runnable {
    private final SplitSelector target;

    RefreshTask4(SplitSelector target) {
        this.target = target;
    }

    public final void run() {
        SplitSelector.advanceLeft(target);
        target.repaint();
    }
}

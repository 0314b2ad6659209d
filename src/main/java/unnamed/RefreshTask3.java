/*
 * Releases the shared MessageDialog first, then restores the screen's menu bar as its overlay and
 * repaints, so the dialog is gone before the redraw.
 */
package unnamed;

final class RefreshTask3 implements Runnable {

    private final WorkoutScreenController2 owner;

    RefreshTask3(WorkoutScreenController2 outer) {
        owner = outer;
    }

    public final void run() {
        MessageDialog.getInstance().release();
        WorkoutScreenController2.getScreen(owner).showOverlay(WorkoutScreenController2.getScreen(owner).getMenuBar());
        WorkoutScreenController2.getScreen(owner).repaint();
    }
}

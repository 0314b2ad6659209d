/*
 * Runnable that releases the shared MessageDialog, shows the controller view's command menu as an
 * overlay, and repaints the view.
 */
package unnamed;

final class RefreshWorkoutTask3 implements Runnable {
    private final WorkoutScreenController owner;

    RefreshWorkoutTask3(WorkoutScreenController owner) {
        this.owner = owner;
    }

    public final void run() {
            MessageDialog.getInstance().release();
        owner.view.showOverlay(
                    owner.view.getCommandMenu());
        owner.view.repaint();
}
}

/*
 * Refreshes the owner's canvas list, without an explicit repaint or any selection change.
 */
package unnamed;

final class ViewRefreshTask implements Runnable
{
    private final WorkoutController owner;

    ViewRefreshTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        WorkoutController.getCanvas(this.owner).getList().refresh();
    }
}

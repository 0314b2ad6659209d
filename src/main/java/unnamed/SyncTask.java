/*
 * Copies the session list's current index into the canvas list's selection, then repaints that
 * list.
 */
package unnamed;

final class SyncTask implements Runnable
{
    private final WorkoutController owner;

    SyncTask(WorkoutController owner) {
        this.owner = owner;
    }

    public final void run() {
        WorkoutController.getCanvas(this.owner).getList().selectIndex(WorkoutController.getSessionOf(this.owner).getList().getIndex());
        WorkoutController.getCanvas(this.owner).getList().repaint();
    }
}

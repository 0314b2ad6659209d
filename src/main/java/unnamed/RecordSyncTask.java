/*
 * Copies the GraphScreen chart's selected index into the screen, then runs the MenuController's
 * updateTask, so the update runs after the index is stored.
 */
package unnamed;

final class RecordSyncTask
implements Runnable {

    private final GraphScreen screen;

    RecordSyncTask(GraphScreen screen) {
        this.screen = screen;
    }

    public void run() {
        GraphScreen.assignSelectedIndex(screen,
            screen.getChart().getSelectedIndex());
        MenuController.getInstance().updateTask.run();
    }
}

/*
 * Passes the view's current list to the controller's loadSettings, getting the view through
 * WorkoutListController's static accessor on each run.
 */
package unnamed;

final class CommitSelectionAction implements Runnable {
    private final WorkoutListController screen;

    CommitSelectionAction(WorkoutListController screen) {
        this.screen = screen;
    }


    public final void run() {
        this.screen.loadSettings(WorkoutListController.getView(this.screen).getCurrentList());
    }
}

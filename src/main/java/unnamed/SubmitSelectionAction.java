/*
 * Passes the view's current list to the controller's showSelection, getting the view through the
 * static accessor on each run.
 */
package unnamed;

final class SubmitSelectionAction implements Runnable {
    private final WorkoutListController screen;

    SubmitSelectionAction(WorkoutListController screen) {
        this.screen = screen;
    }


    public final void run() {
        this.screen.showSelection(WorkoutListController.getView(this.screen).getCurrentList());
    }
}

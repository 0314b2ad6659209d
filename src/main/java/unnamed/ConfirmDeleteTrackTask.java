/*
 * Asks the user, over the route controller's view, to confirm deleting the track; a yes answer is
 * handed to a ResetTask3 that holds this task.
 */
package unnamed;

final class ConfirmDeleteTrackTask implements Runnable {

    private final RouteController controller;

    ConfirmDeleteTrackTask(RouteController controller) {
        this.controller = controller;
    }

    public final void run() {
        MessageDialog.getInstance()
                .showQuestion(RouteController.getView(controller),
                		SettingsStore.translate("Are you sure you want to delete the track ?"),
                        new ResetTask3(this), null);
    }

	/**
	 * Static accessor for the controller this task was built with.
	 */
	static RouteController getController(ConfirmDeleteTrackTask task) {
		return task.controller;
	}
}

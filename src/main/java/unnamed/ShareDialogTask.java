/*
 * Loads the coordinates of the controller screen's workout, then runs a CoordinatesLoadedTask
 * built with this task. getOwner returns the controller to code that holds only this task.
 */
package unnamed;

final class ShareDialogTask implements Runnable {
	private final AppController owner;

	ShareDialogTask(AppController controller) {
		this.owner = controller;
	}

	public final void run() {
		CoordinatesLoader coordinatesLoader = new CoordinatesLoader(AppController.getScreen(owner));

		coordinatesLoader.loadThenRun(AppController.getScreen(owner).getWorkout(), new CoordinatesLoadedTask(this));
	}

	static AppController getOwner(ShareDialogTask shareTask) {
		return shareTask.owner;
	}
}

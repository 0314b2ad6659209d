/*
 * Runnable that calls startSync on the owner that ProfileExitTask.getOwner returns for the held
 * task.
 */
package unnamed;

final class CanvasRefresher implements Runnable {

	private final ProfileExitTask task;


	CanvasRefresher(ProfileExitTask task) {
		this.task = task;
	}

	public final void run() {
		ProfileExitTask.getOwner(task).startSync();
	}
}

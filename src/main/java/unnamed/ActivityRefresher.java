/*
 * Runnable that passes its ShareFinishTask to ShareFinishTask.getWorkout and calls shareOnTwitter
 * on the object returned.
 */
package unnamed;

final class ActivityRefresher implements Runnable {

	private final ShareFinishTask task;


	ActivityRefresher(ShareFinishTask task) {
		this.task = task;
	}

	public final void run() {
		ShareFinishTask.getWorkout(task).shareOnTwitter();
	}
}

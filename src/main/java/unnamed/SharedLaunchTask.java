/*
 * Runs yearTask on the existing WorkoutScreenController2 instance; the constructor's screen
 * argument is not stored.
 */
package unnamed;

final class SharedLaunchTask implements Runnable{

	SharedLaunchTask(ActivityStatsScreen screen) {}

	public final void run() {
		WorkoutScreenController2.getExistingInstance().yearTask.run();
	}
}

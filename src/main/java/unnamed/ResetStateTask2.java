/*
 * Runnable that assigns 2 to the static WorkoutController.totalDistance each time it runs.
 */
package unnamed;

final class ResetStateTask2 implements Runnable {

	ResetStateTask2(ShowDialogTask dialogTask) {
	}

	public final void run() {
		WorkoutController.totalDistance = 2;
	}
}

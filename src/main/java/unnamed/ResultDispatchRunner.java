/*
 * Defers fitting the controller's route bounds to the track captured at construction.
 */
package unnamed;

final class ResultDispatchRunner implements Runnable {
	private final Track result;
	private final RouteScreenController target;

	ResultDispatchRunner(RouteScreenController target, Track result) {
		this.target = target;
		this.result = result;
	}

	public final void run() {
		this.target.fitRouteBounds(this.result);
	}
}

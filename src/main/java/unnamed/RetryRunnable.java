/*
 * Loops while the worker runs. Interval 3 clears the current value, resets the display, waits
 * three seconds and refreshes it. Interval 2 idles in 100 ms steps. Any other interval calls tick.
 */
package unnamed;

final class RetryRunnable implements Runnable {
	private final PeriodicWorker owner;

	RetryRunnable(final PeriodicWorker worker) {
		owner = worker;
	}

	public final void run() {
		for (; owner.isRunning();) {

			if (owner.getInterval() == 3) {
				owner.setCurrentValue((Integer) null);
				PeriodicWorker.setState(owner, 2);
				owner.display.reset();

				try {
					Thread.sleep(3000);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// State 4 is set only after refresh returns; if refresh throws, state 3 is set
				// instead.
				try {
					owner.display.refresh();
					PeriodicWorker.setState(owner, 4);
				} catch (Exception e) {
					e.printStackTrace();
					PeriodicWorker.setState(owner, 3);
				}
			} else if (owner.getInterval() == 2) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				owner.tick();
			}
		}
	}
}

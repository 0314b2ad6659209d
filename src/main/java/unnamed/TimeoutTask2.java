/*
 * Timer check that sets the worker's interval to 3 once the milliseconds elapsed since its start
 * time exceed its timeout.
 */
package unnamed;

import java.util.TimerTask;

final class TimeoutTask2 extends TimerTask {
	private final PeriodicWorker owner;

	TimeoutTask2(final PeriodicWorker worker) {
		owner = worker;
	}

	public final void run() {
		if (System.currentTimeMillis() - PeriodicWorker.getStartTime(owner) > PeriodicWorker.getTimeout(owner)) {
			owner.setInterval(3);
		}
	}
}

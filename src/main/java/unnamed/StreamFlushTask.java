/*
 * Waits three seconds, writes the sensor's poll command to its output stream and flushes it. After
 * one more second it blocks until the owner's worker thread ends, if there is one.
 */
package unnamed;

import java.io.IOException;

final class StreamFlushTask implements Runnable{
	private final HeartRateSensor owner;

	StreamFlushTask(HeartRateSensor owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			try {
				// An interrupted sleep is only printed, and the task still goes on to the write.
				Thread.sleep(3000L);
			} catch(InterruptedException e) {
				InterruptedException ex = e;
				e.printStackTrace();
			}

			owner.getOutputStream().write(HeartRateSensor.getPollCommand());
			owner.getOutputStream().flush();

			try {
				Thread.sleep(1000L);
			} catch(InterruptedException e) {
				InterruptedException ex = e;
				e.printStackTrace();
			}

			if(HeartRateSensor.getWorker(owner) == null) {
				return;
			}

			try {
				// An interrupt during the join ends the task quietly, and so does an IOException
				// from the write or the flush.
				HeartRateSensor.getWorker(owner).join();
			} catch(InterruptedException e) {
				return;
			}
		} catch(IOException e) {
			;
		}

	}
}

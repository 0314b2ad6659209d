/*
 * Timer task that, on firing, passes null to the dialog's attachHost and then runs the callback if
 * it is non-null.
 */
package unnamed;

import java.util.TimerTask;

final class RetryTask extends TimerTask {
	private final Runnable callback;
	private final MessageDialog owner;

	RetryTask(MessageDialog owner, Runnable callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public final void run() {
		this.owner.attachHost(null);
		if (this.callback != null) {
			this.callback.run();
		}
	}
}

/*
 * Timer task that first detaches the given dialog by calling attachHost(null), then runs the
 * optional callback if one was given.
 */
package unnamed;

import java.util.TimerTask;

final class DelayedDialogTask extends TimerTask {
	private final Runnable callback;
	private final MessageDialog host;

	DelayedDialogTask(MessageDialog computeMaxSpeedDialog, Runnable callback) {
		this.host = computeMaxSpeedDialog;
		this.callback = callback;
	}

	public final void run() {
		this.host.attachHost(null);
		if (callback != null) {
			callback.run();
		}
	}

}

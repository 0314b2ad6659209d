/*
 * Runnable that releases the given dialog's host by passing null to attachHost.
 */
package unnamed;

final class DialogReleaseTask implements Runnable {
	private final MessageDialog host;

	DialogReleaseTask(MessageDialog computeMaxSpeedDialog) {
		this.host = computeMaxSpeedDialog;
	}

	public final void run() {
		this.host.attachHost(null);
	}

}

package unnamed;

/**
 * Runnable that detaches the dialog's host by passing null to attachHost.
 */
final class SessionResetRunner implements Runnable {
	private final MessageDialog owner;

	SessionResetRunner(MessageDialog owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.attachHost(null);
	}
}

package unnamed;

/**
 * Runnable that detaches the dialog's host by passing null to attachHost.
 */
final class SessionClearRunner implements Runnable {
	private final MessageDialog owner;

	SessionClearRunner(MessageDialog owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.attachHost(null);
	}
}

/*
 * Passes run on to the panel's current listener, and does nothing when that listener is null.
 */
package unnamed;

final class OptionalRunnable implements Runnable {
	private final PromptPanel owner;

	OptionalRunnable(PromptPanel panel) {
		this.owner = panel;
	}

	public final void run() {
		if (PromptPanel.listenerOf(owner) != null) {
			PromptPanel.listenerOf(owner).run();
		}
	}
}

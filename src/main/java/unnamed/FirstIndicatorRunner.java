/*
 * Sets the dialog's first option to its own current on state, so the value is re-applied, not
 * flipped.
 */
package unnamed;

final class FirstIndicatorRunner implements Runnable {
	private final MessageDialog owner;

	FirstIndicatorRunner(MessageDialog owner) {
		this.owner = owner;
	}

	public final void run() {
		MessageDialog.getFirstOptionOf(this.owner).setOn(MessageDialog.getFirstOptionOf(this.owner).isOn());
	}
}

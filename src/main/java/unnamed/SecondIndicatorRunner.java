/*
 * Sets the dialog's second option to its own current on state, so the value is re-applied, not
 * flipped.
 */
package unnamed;

final class SecondIndicatorRunner implements Runnable {
	private final MessageDialog owner;

	SecondIndicatorRunner(MessageDialog owner) {
		this.owner = owner;
	}

	public final void run() {
		MessageDialog.getSecondOptionOf(this.owner).setOn(MessageDialog.getSecondOptionOf(this.owner).isOn());
	}
}

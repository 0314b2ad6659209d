/*
 * Sets the dialog's third option to its own current on state, so the value is re-applied, not
 * flipped.
 */
package unnamed;

final class ThirdIndicatorRunner implements Runnable {
	private final MessageDialog owner;

	ThirdIndicatorRunner(MessageDialog owner) {
		this.owner = owner;
	}

	public final void run() {
		MessageDialog.getThirdOptionOf(this.owner).setOn(MessageDialog.getThirdOptionOf(this.owner).isOn());
	}
}

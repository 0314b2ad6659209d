/*
 * Runnable that sets the toggle to ToggleSwitch.oppositeValue of its current value, flipping it on
 * each run.
 */
package unnamed;

final class ValueUpdater implements Runnable {

	private final ToggleSwitch toggle;


	ValueUpdater(ToggleSwitch toggle) {
		this.toggle = toggle;
	}

	public final void run() {
		toggle.setValue(ToggleSwitch.oppositeValue(toggle, ToggleSwitch.valueOf(toggle)));
	}
}

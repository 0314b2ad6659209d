/*
 * Calls refresh on the value label that belongs to the panel's slider.
 */
package unnamed;

final class PlanRecountRunner implements Runnable {
	private final UnitSettingPanel owner;

	PlanRecountRunner(UnitSettingPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		UnitSettingPanel.sliderOf(this.owner).getValueLabel().refresh();
	}
}

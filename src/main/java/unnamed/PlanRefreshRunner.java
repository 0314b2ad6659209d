/*
 * Only when the panel's check box is checked, this applies the slider value through applyValue,
 * runs any toggle callback and repaints the value label.
 */
package unnamed;

final class PlanRefreshRunner implements Runnable {
	private final UnitSettingPanel owner;

	PlanRefreshRunner(UnitSettingPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		if (UnitSettingPanel.checkBoxOf(this.owner).isChecked()) {
			this.owner.applyValue(this.owner.getSlider().getValue());
			if (UnitSettingPanel.toggleCallbackOf(this.owner) != null) {
				UnitSettingPanel.toggleCallbackOf(this.owner).run();
			}

			this.owner.getValueLabel().repaint();
		}
	}
}

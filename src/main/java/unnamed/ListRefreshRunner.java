/*
 * Only when the panel's check box is checked, this pushes the gauge value through setValue if
 * confirmed or applyValue otherwise. It then runs any toggle callback and repaints the value
 * label.
 */
package unnamed;

final class ListRefreshRunner implements Runnable {
	private final UnitSettingPanel owner;

	ListRefreshRunner(UnitSettingPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		if (UnitSettingPanel.checkBoxOf(this.owner).isChecked()) {
			if (this.owner.isConfirmed()) {
				this.owner.setValue(this.owner.getGauge().getValue());
			} else {
				this.owner.applyValue(this.owner.getGauge().getValue());
			}

			if (UnitSettingPanel.toggleCallbackOf(this.owner) != null) {
				UnitSettingPanel.toggleCallbackOf(this.owner).run();
			}

			this.owner.getValueLabel().repaint();
		}
	}
}

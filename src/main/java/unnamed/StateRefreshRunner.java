/*
 * Syncs the panel's widgets with its check box and slider mode. The input field shows when
 * checked. The slider is enabled and shown only when checked in slider mode, and the gauge only
 * when checked outside it. The value label shows when unchecked or in slider mode. For example,
 * checked in gauge mode shows the field and gauge and hides the slider and label. Then it runs any
 * change callback and repaints the content panel.
 */
package unnamed;

final class StateRefreshRunner implements Runnable {
	private final UnitSettingPanel owner;

	StateRefreshRunner(UnitSettingPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		UnitSettingPanel.inputFieldOf(this.owner).setVisible(this.owner.getCheckBox().isChecked());
		this.owner.getSlider().setEnabled(this.owner.getCheckBox().isChecked() && UnitSettingPanel.sliderModeOf(this.owner));
		this.owner.getSlider().setVisible(this.owner.getCheckBox().isChecked() && UnitSettingPanel.sliderModeOf(this.owner));
		this.owner.getGauge().setVisible(this.owner.getCheckBox().isChecked() && !UnitSettingPanel.sliderModeOf(this.owner));
		UnitSettingPanel.valueLabelOf(this.owner).setVisible(!this.owner.getCheckBox().isChecked() || UnitSettingPanel.sliderModeOf(this.owner));
		if (UnitSettingPanel.changeCallbackOf(this.owner) != null) {
			UnitSettingPanel.changeCallbackOf(this.owner).run();
		}

		UnitSettingPanel.contentPanelOf(this.owner).repaint();
	}
}

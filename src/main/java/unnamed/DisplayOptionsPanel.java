/*
 * Builds a settings panel of four labelled Yes/No switches, for calories, average heart rate,
 * current heart rate and heart-rate zones, stacked from top to bottom. Each switch is read and
 * written as a boolean through a setter and getter pair. True maps to index 0 (Yes) and false to
 * index 1 (No), so each getter reads back what its setter wrote. The setters return this, so calls
 * can be chained.
 */
package unnamed;

public final class DisplayOptionsPanel extends PaddedPanel {
	private ToggleSwitch3 caloriesSwitch;
	private ToggleSwitch3 avgHrSwitch;
	private ToggleSwitch3 curHrSwitch;
	private ToggleSwitch3 hrZonesSwitch;

	public DisplayOptionsPanel(final int layout) {
		super(1);
		
		// Rows sit at y fractions 0.05, 0.28, 0.51 and 0.76 and are each 0.2 high, so the last row
		// ends at 0.96 of the panel height.
		final ToggleButtonPanel caloriesContainer = new ToggleButtonPanel(0.05, 0.05, 0.9, 0.2, 1, SettingsStore.translate("Calories"));
		// The label button takes 0.55 of the row width and the switch starts at x 0.55 inside the
		// row, so label and switch sit side by side without overlapping.
		caloriesContainer.getButton().setFractionWidth(0.55);
		// Yes is option 0 and No is option 1, an order every setter and getter below depends on;
		// the trailing spaces pad the No label.
		this.caloriesSwitch = new ToggleSwitch3(0.55, 0.10, 0.43, 0.8, 1, SettingsStore.translate("Yes"), SettingsStore.translate("No") + "  ",
				"/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
		caloriesContainer.addChild(caloriesSwitch);
		this.addChild(caloriesContainer);
		
		final ToggleButtonPanel avgHrContainer = new ToggleButtonPanel(0.05, 0.28, 0.9, 0.2, 1, SettingsStore.translate("Avg. HR"));
		avgHrContainer.getButton().setFractionWidth(0.55);
		this.avgHrSwitch = new ToggleSwitch3(0.55, 0.10, 0.43, 0.8, 1, SettingsStore.translate("Yes"), SettingsStore.translate("No") + "  ",
				"/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
		avgHrContainer.addChild(this.avgHrSwitch);
		this.addChild(avgHrContainer);
		
		final ToggleButtonPanel curHrContainer = new ToggleButtonPanel(0.05, 0.51, 0.9, 0.2, 1, SettingsStore.translate("Cur. HR"));
		curHrContainer.getButton().setFractionWidth(0.55);
		this.curHrSwitch = new ToggleSwitch3(0.55, 0.10, 0.43, 0.8, 1, SettingsStore.translate("Yes"), SettingsStore.translate("No") + "  ",
				"/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
		curHrContainer.addChild(this.curHrSwitch);
		this.addChild(curHrContainer);
		
		final ToggleButtonPanel hrZonesContainer = new ToggleButtonPanel(0.05, 0.76, 0.9, 0.2, 1, SettingsStore.translate("HR zones"));
		hrZonesContainer.getButton().setFractionWidth(0.55);
		this.hrZonesSwitch = new ToggleSwitch3(0.55, 0.10, 0.43, 0.8, 1, SettingsStore.translate("Yes"), SettingsStore.translate("No") + "  ",
				"/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
		hrZonesContainer.addChild(this.hrZonesSwitch);
		this.addChild(hrZonesContainer);
	}

	public final DisplayOptionsPanel setCaloriesEnabled(final boolean enabled) {
		// Passing true selects index 0 (Yes); passing false selects index 1 (No).
		this.caloriesSwitch.select(enabled ? 0 : 1);
		return this;
	}
	
	public final boolean isCaloriesEnabled() {
		// Only index 0 reads as enabled; any other index reads as false.
		return this.caloriesSwitch.getSelectedIndex() == 0;
	}
	
	public final DisplayOptionsPanel setAvgHrEnabled(final boolean enabled) {
		this.avgHrSwitch.select(enabled ? 0 : 1);
		return this;
	}
	
	public final boolean isAvgHrEnabled() {
		return this.avgHrSwitch.getSelectedIndex() == 0;
	}
	
	public final DisplayOptionsPanel setCurHrEnabled(final boolean enabled) {
		this.curHrSwitch.select(enabled ? 0 : 1);
		return this;
	}
	
	public final boolean isCurHrEnabled() {
		return this.curHrSwitch.getSelectedIndex() == 0;
	}
	
	public final DisplayOptionsPanel setHrZonesEnabled(final boolean enabled) {
		this.hrZonesSwitch.select(enabled ? 0 : 1);
		return this;
	}
	
	public final boolean isHrZonesEnabled() {
		return this.hrZonesSwitch.getSelectedIndex() == 0;
	}
	
}

/*
 * Tabbed settings panel that adds four forms in order: a VoiceAnnouncementForm as the General tab,
 * then the unit switches, display options and read-stats screens. Each form is built with argument
 * 1 and titled through SettingsStore.translate. Every accessor below delegates to the General form
 * only, and the other three forms are reached through their public fields.
 */
package unnamed;

public final class SettingsTabs extends TabbedPanel {
	/**
	 * Built by the field initializer, which runs before the constructor body, so the form exists
	 * for the first addTab.
	 */
	private VoiceAnnouncementForm generalForm = new VoiceAnnouncementForm(1);
	public UnitSwitchesForm unitSwitchesForm;
	public DisplayOptionsPanel hrSettingsForm;
	public ReadStatsSettingsScreen readStatsScreen;

	public SettingsTabs() {
		this.addTab(this.generalForm,  SettingsStore.translate("General"));
		this.unitSwitchesForm = new UnitSwitchesForm(1);
		this.addTab(this.unitSwitchesForm,  SettingsStore.translate("Setup1"));
		this.hrSettingsForm = new DisplayOptionsPanel(1);
		this.addTab(this.hrSettingsForm,  SettingsStore.translate("Setup2"));
		this.readStatsScreen = new ReadStatsSettingsScreen(1);
		this.addTab(this.readStatsScreen,  SettingsStore.translate("Setup3"));
	}

	public final SettingsTabs setEnabledFlag(boolean enabled) {
		this.generalForm.setUnitMetric(enabled);
		return this;
	}

	public final boolean isEnabledFlag() {
		return this.generalForm.isMetric();
	}

	public final SettingsTabs setValueA(int value) {
		this.generalForm.setPaceValue(value);
		return this;
	}

	public final int getValueA() {
		return this.generalForm.getVolume();
	}

	public final SettingsTabs setValueB(int value) {
		this.generalForm.setUnitMode(value);
		return this;
	}

	public final int getValueC() {
		return this.generalForm.getMode();
	}

	public final SettingsTabs setRatio(double ratio) {
		this.generalForm.setDistance(ratio);
		return this;
	}

	public final double getRatio() {
		return this.generalForm.getDistanceForSave();
	}

	public final SettingsTabs setValueD(int value) {
		this.generalForm.setTimeSeconds(value);
		return this;
	}

	public final int getValueD() {
		return this.generalForm.getTimeSeconds();
	}

	/**
	 * Enables or disables the General form's sliders.
	 */
	public final void setActive(boolean active) {
		this.generalForm.setSlidersEnabled(active);
	}

	/**
	 * Has the General form recompute its slider range.
	 */
	public final void start() {
		this.generalForm.updateSliderRange();
	}

}

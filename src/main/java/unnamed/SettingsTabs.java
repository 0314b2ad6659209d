package unnamed;

/**
 * Settings screen with four tabs. Every value and state accessor below goes to the first (general)
 * form only.
 */
public final class SettingsTabs extends TabbedPanel {
	private TrackSettingsForm generalForm = new TrackSettingsForm(1);
	public UnitSwitchesForm unitSwitchesForm;
	public HrSettingsForm hrSettingsForm;
	public ReadStatsSettingsScreen readStatsScreen;

	public SettingsTabs() {
		// Tabs appear in the order they are added: general first, then the three setup forms.
		this.addTab(this.generalForm,  SettingsStore.translate("General"));
		this.unitSwitchesForm = new UnitSwitchesForm(1);
		this.addTab(this.unitSwitchesForm,  SettingsStore.translate("Setup1"));
		this.hrSettingsForm = new HrSettingsForm(1);
		this.addTab(this.hrSettingsForm,  SettingsStore.translate("Setup2"));
		this.readStatsScreen = new ReadStatsSettingsScreen(1);
		this.addTab(this.readStatsScreen,  SettingsStore.translate("Setup3"));
	}

	/**
	 * Setters return this so that calls can be chained.
	 */
	public final SettingsTabs setEnabledFlag(boolean enabled) {
		this.generalForm.setEnabled(enabled);
		return this;
	}

	public final boolean isEnabledFlag() {
		return this.generalForm.isEnabled();
	}

	public final SettingsTabs setValueA(int value) {
		this.generalForm.setValueA(value);
		return this;
	}

	public final int getValueA() {
		return this.generalForm.getValueA();
	}

	public final SettingsTabs setValueB(int value) {
		this.generalForm.setValueB(value);
		return this;
	}

	public final int getValueC() {
		return this.generalForm.getValueC();
	}

	public final SettingsTabs setRatio(double ratio) {
		this.generalForm.setRatio(ratio);
		return this;
	}

	public final double getRatio() {
		return this.generalForm.getRatio();
	}

	public final SettingsTabs setValueD(int value) {
		this.generalForm.setValueD(value);
		return this;
	}

	public final int getValueD() {
		return this.generalForm.getValueD();
	}

	public final void setActive(boolean active) {
		this.generalForm.setActive(active);
	}

	public final void start() {
		this.generalForm.start();
	}

}

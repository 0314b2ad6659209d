/*
 * A tabbed form panel that wraps a TabPanel and exposes its nested widgets through flat getters
 * and chainable setters that return this. Constructor type 1 adds an extra first tab with an
 * EmailPasswordForm titled Step 1 and names the other two tabs Step 2 and Step 3. Any other type
 * leaves that tab out and uses Info 1 and Info 2. The body-metrics screen always comes before the
 * profile screen, so type 1 gives tab indices 0 form, 1 metrics, 2 profile, and other types give 0
 * metrics, 1 profile.
 */
package unnamed;

public final class InfoPanel extends ComponentGroup {
	/**
	 * This is set before the constructor body runs, so the addChild call in the constructor can
	 * already use it.
	 */
	private TabPanel background = new TabPanel(0.0, 0.0, 1, 1, 1)
			.setBackgroundImage("/imagesAll/background/infoBackground.png");
	private EmailPasswordForm stepIndicator;
	private ProfileScreen progressPanel;
	private BodyMetricsScreen infoText;

	public InfoPanel(int type) {
		super(0.0, 0.1, 1, 0.78, 2);

		this.addChild(this.background);
		
		this.background.getTabBar().setTabHeight(0.1);
		this.background.getTabBar().setTabSpacing(0.01);

		String step1Name = null;
		String info1Name = null;

		if(type == 1) {
			stepIndicator = new EmailPasswordForm(1);
			this.background.addTab(stepIndicator,
                    SettingsStore.translate("Step 1"));
		}

		step1Name = (type == 1 ? SettingsStore.translate("Step 2") : SettingsStore.translate("Info 1"));
		
		info1Name = (type == 1 ? SettingsStore.translate("Step 3") : SettingsStore.translate("Info 2"));

		infoText = new BodyMetricsScreen(1);
		this.background.addTab(this.infoText, step1Name);
		
		progressPanel = new ProfileScreen(1);
		this.background.addTab(this.progressPanel, info1Name);
	}

	/**
	 * The progress accessors go through the profile screen's middle panel, while the
	 * secondary-max, header, measure and footer accessors go through the body-metrics screen.
	 */
	public final InfoPanel setProgressValue(double value) {
		this.progressPanel.getMiddlePanel().setValue(value);
		return this;
	}

	public final double getProgressValue() {
		return this.progressPanel.getMiddlePanel().getGenderSwitch().getValue();
	}

	public final InfoPanel setProgressFull(double amount) {
		this.progressPanel.getMiddlePanel().setMaxValue(amount);
		return this;
	}

	public final double getProgressMax() {
		return this.progressPanel.getMiddlePanel().getNameInput().getValue();
	}

	public final InfoPanel setSecondaryProgress(double value) {
		this.progressPanel.getMiddlePanel().setSecondaryValue(value);
		return this;
	}

	public final double getSecondaryProgress() {
		return this.progressPanel.getMiddlePanel().getSecondaryBar().getValue();
	}

	public final InfoPanel setSecondaryFull(double amount) {
		this.infoText.getHeader().setValue(amount);
		return this;
	}

	public final double getSecondaryMax() {
		return this.infoText.getHeader().getValue();
	}

	/**
	 * The label is refreshed right after its text changes; none of the other setters makes such a
	 * call.
	 */
	public final InfoPanel setHeaderText(String text) {
		this.infoText.getHeader().getLabel().setText(text);
		this.infoText.getHeader().getLabel().refresh();
		return this;
	}

	public final InfoPanel setFirstValue(double value) {
		this.infoText.getMeasurePanel().setFirstValue(value);
		return this;
	}

	public final double getFirstValue() {
		return this.infoText.getMeasurePanel().getFirstField().getValue();
	}

	public final InfoPanel setFirstLabel(String text) {
		this.infoText.getMeasurePanel().setFirstLabel(text);
		return this;
	}

	public final InfoPanel setSecondValue(double value) {
		this.infoText.getMeasurePanel().setSecondValue(value);
		return this;
	}

	public final double getSecondValue() {
		return this.infoText.getMeasurePanel().getSecondField().getValue();
	}

	public final InfoPanel setSecondLabel(String text) {
		this.infoText.getMeasurePanel().setSecondLabel(text);
		return this;
	}

	public final InfoPanel setThirdValue(double value) {
		this.infoText.getMeasurePanel().setThirdValue(value);
		return this;
	}

	public final double getThirdValue() {
		return this.infoText.getMeasurePanel().getThirdField().getValue();
	}

	public final InfoPanel setThirdLabel(String text) {
		this.infoText.getMeasurePanel().setThirdLabel(text);
		return this;
	}

	public final InfoPanel setFooterValue(double value) {
		this.infoText.getFooter().setValue(value);
		return this;
	}

	public final double getFooterValue() {
		return this.infoText.getFooter().getValue();
	}

	/**
	 * Reads the profile screen's name text, while setProfileTitle writes its header title label.
	 */
	public final String getTitleText() {
		return this.progressPanel.getNameText();
	}

	public final InfoPanel setProfileTitle(String text) {
		this.progressPanel.getHeaderPanel().getTitleLabel().setText(text);
		return this;
	}

	/**
	 * Sets the profile screen's selector to titleIndex; getTitleIndex reads the same selector
	 * back.
	 */
	public final InfoPanel setTitleText(int titleIndex) {
		this.progressPanel.getSelector().setSelectedIndex(titleIndex);
		return this;
	}

	public final int getTitleIndex() {
		return this.progressPanel.getSelector().getSelectedIndex();
	}

	/**
	 * The step accessors need a panel built with type 1, because stepIndicator is assigned only in
	 * that branch and stays null otherwise.
	 */
	public final String getStepText() {
		return this.stepIndicator.getEmailInput().getText();
	}

	public final String getStepTitle() {
		return this.stepIndicator.getPasswordInput().getText();
	}

	public final InfoPanel setStepText(String text) {
		this.stepIndicator.getEmailInput().setText(text);
		return this;
	}

	public final InfoPanel setStepTitle(String title) {
		this.stepIndicator.getPasswordInput().setText(title);
		return this;
	}

	/**
	 * These return the live inner screens and tab panel held in the fields.
	 */
	public final ProfileScreen getProgressPanel() {
		return this.progressPanel;
	}

	public final BodyMetricsScreen getInfoText() {
		return this.infoText;
	}
	
	public final TabPanel getBackground() {
		return this.background;
	}
	
}

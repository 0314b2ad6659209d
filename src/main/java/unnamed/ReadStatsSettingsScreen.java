/*
 * Builds a settings page with a yes/no header switch, a panel of two mutually exclusive On/Off
 * checkboxes, and a preview panel with sample announcement text and a Preview button. The int mode
 * mirrors the checkboxes: 0 means the On box is checked and 1 means the Off box is, and setMode
 * keeps both boxes in line with it. Each checkbox and the Preview button run tasks built on this
 * screen, and previewTextOf lets other package classes reach the preview text.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class ReadStatsSettingsScreen extends PaddedPanel {
    private ToggleSwitch3 headerSwitch;
    private CompositeItem statsPanel;
    private TextLabel readStatsLabel;
    private CompositeItem togglesPanel;
    private ToggleSwitch2 onToggle;
    private ToggleSwitch2 offToggle;
    private int mode = 1;
    private CompositeItem previewPanel;
    private TextArea previewText;
    private ProgressWidget previewButton;

    public ReadStatsSettingsScreen(int layoutType) {
        super(1);
        ToggleButtonPanel headerPanel = new ToggleButtonPanel(0.05d, 0.05d, 0.9d, 0.2d, 1, SettingsStore.translate("Pal"));
        headerPanel.getButton().setFractionWidth(0.55d);
        // Index 0 of the switch is Yes, which isSwitchOn and setSwitchOn rely on; the No label is
        // padded with two spaces.
        this.headerSwitch = new ToggleSwitch3(0.55d, 0.1d, 0.43d, 0.8d, 1, SettingsStore.translate("Yes"), new StringBuffer().append(SettingsStore.translate("No")).append("  ").toString(), "/imagesAll/buttons/switch-left.png", "/imagesAll/buttons/switch-right.png", "/imagesAll/buttons/focus.png");
        headerPanel.addChild(this.headerSwitch);
        addChild(headerPanel);
        // This single background object is added to both the stats panel and the preview panel
        // below.
        RoundedRectangle background = new RoundedRectangle();
        background.setLayoutType(getLayoutType());
        background.setCornerRatio(0.1d);
        background.setFillColor(6000046);
        this.statsPanel = new CompositeItem(0.05d, 0.27d, 0.9d, 0.3d, 1);
        this.statsPanel.setNavigationMode(1);
        this.statsPanel.addChild(background);
        addChild(this.statsPanel);
        this.readStatsLabel = new TextLabel(0.02d, 0.0d, 0.96d, 0.3d, SettingsStore.translate("Read stats after workout"), 1);
        this.statsPanel.addChild(this.readStatsLabel);
        // The checkbox row fills the lower 0.68 of the stats panel beneath the label, with On at
        // the left and Off starting at 0.6.
        this.togglesPanel = new CompositeItem(0.02d, 0.3d, 0.96d, 0.68d, 1);
        this.togglesPanel.setNavigationMode(1);
        this.statsPanel.addChild(this.togglesPanel);
        this.onToggle = new ToggleSwitch2(0.05d, 0.05d, 0.15d, 0.9d, 1);
        this.onToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
        this.onToggle.setOn(false);
        this.onToggle.setNavigationMode(0);
        this.onToggle.setOnToggle(new SelectFirstTabTask(this));
        this.togglesPanel.addChild(this.onToggle);
        this.togglesPanel.addChild(new TextLabel(0.2d, 0.05d, 0.3d, 0.9d, SettingsStore.translate("On"), 1).setHorizontalAlign(0).setFontSize(8));
        this.offToggle = new ToggleSwitch2(0.6d, 0.05d, 0.15d, 0.9d, 1);
        this.offToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
        // The Off box starts checked to match the initial mode of 1.
        this.offToggle.setOn(true);
        this.offToggle.setNavigationMode(0);
        this.offToggle.setOnToggle(new SelectSecondTabTask(this));
        this.togglesPanel.addChild(this.offToggle);
        this.togglesPanel.addChild(new TextLabel(0.75d, 0.05d, 0.25d, 0.9d, SettingsStore.translate("Off"), 1).setHorizontalAlign(0).setFontSize(8));
        this.previewPanel = new CompositeItem(0.05d, 0.6d, 0.9d, 0.4d, 1);
        this.previewPanel.setNavigationMode(0);
        this.previewPanel.addChild(background);
        addChild(this.previewPanel);
        // The text area takes the left 0.6 of the preview panel, leaving the right side for the
        // Preview button at 0.7..0.98.
        this.previewText = new TextArea(0.05d, 0.02d, 0.6d, 0.96d, 1, "", Font.getFont(64, 0, 8), 16777215);
        this.previewText.setColor(16777215);
        this.previewText.setNavigationMode(1);
        // If building the sample announcement throws, the exception is dropped and the preview
        // stays empty.
        try {
            TextArea textArea = this.previewText;
            Notifier.getInstance();
            textArea.setText(Notifier.buildSampleAnnouncement());
        } catch (Exception e) {
        }
        this.previewPanel.addChild(this.previewText);
        this.previewButton = new ProgressWidget(0.7d, 0.02d, 0.28d, 0.95d, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png").setText(SettingsStore.translate("Preview"));
        this.previewButton.setLabelBounds(0.2d, 0.2d, 0.2d, 0.2d);
        this.previewButton.setInactiveTextColor(16777215);
        this.previewButton.setActiveTextColor(16777215);
        this.previewButton.setNavigationMode(1);
        this.previewButton.highlight(16777215);
        this.previewButton.setOnClick(new GenerateTestSentenceTask(this));
        this.previewPanel.addChild(this.previewButton);
    }

    /**
     * Any value other than 0 or 1 unchecks both boxes and is still stored as the mode.
     */
    public final ReadStatsSettingsScreen setMode(int i) {
        this.mode = i;
        this.onToggle.setOn(i == 0);
        this.offToggle.setOn(i == 1);
        return this;
    }

    public final ReadStatsSettingsScreen setSwitchOn(boolean z) {
        this.headerSwitch.select(z ? 0 : 1);
        return this;
    }

    public final boolean isSwitchOn() {
        return this.headerSwitch.getSelectedIndex7() == 0;
    }

    /**
     * Has the same effect as setMode.
     */
    public final ReadStatsSettingsScreen selectMode(int i) {
        setMode(i);
        return this;
    }

    public final int getMode() {
        return this.mode;
    }

    static TextArea previewTextOf(ReadStatsSettingsScreen readStatsSettingsScreen) {
        return readStatsSettingsScreen.previewText;
    }
}

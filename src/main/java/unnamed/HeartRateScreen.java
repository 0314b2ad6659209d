/*
 * Builds a heart-rate test screen from components placed by fractional position and size, then
 * offers setters that update the readout. The toggle's handler is the BluetoothScanner's
 * refreshTask, and the result panel stays hidden until a caller reveals it through getPanel.
 * setHeartRate, setBatteryLevel and addStatusMessage return the screen so calls can be chained,
 * and resetView puts the readout back to zero.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import com.syralio.componentsj2me.base.LayoutComponent;

public final class HeartRateScreen
extends PaddedPanel
{
    private SliderSetting titleLabel;
    private ToggleSwitch2 toggle;
    private CompositeItem panel;
    private TextLabel valueLabel;
    private TextLabel unitLabel;
    private TextLabel batteryLabel;
    private LabeledProgressBar heartStatusIcon;
    private LabelItem heartIcon;
    private TextArea statusText;
    /**
     * Field initializers run after super(1) and before the constructor body, so settings already
     * exists when the toggle is given its refreshTask; getNavigator is therefore called during
     * construction.
     */
    private BluetoothScanner settings = BluetoothScanner.getInstance((view.SettingsScreen)this.getNavigator());

    public HeartRateScreen(int type)
    {
        super(1);
        this.titleLabel = new SliderSetting(0.05, 0.05, 0.9, 0.16, 1, SettingsStore.translate("Heart rate"));
        this.titleLabel.getPicker().setText(SettingsStore.translate("Not set"));
        this.addChild(this.titleLabel);
        RoundedRectangle deviceContainer = new RoundedRectangle(0.05, 0.23, 0.9, 0.18);
        deviceContainer.setLayoutType(1);
        deviceContainer.setCornerRatio(0.1);
        deviceContainer.setFillColor(6000046);
        this.addChild(deviceContainer);
        this.toggle = new ToggleSwitch2(0.07, 0.24, 0.17, 0.17, 1);
        this.toggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
        this.toggle.setOn(false);
        this.toggle.setNavigationMode(1);
        this.toggle.setOnToggle((Runnable)this.settings.refreshTask);
        this.addChild(toggle);
        TextLabel toggleLabel = new TextLabel(0.26, 0.24, 0.7, 0.17, "Test HR connection", 1);
        toggleLabel.setHorizontalAlign(0);
        this.addChild(toggleLabel);
        // Hidden at start, and nothing in this class shows it, so a caller must make it visible
        // through getPanel.
        this.panel = new CompositeItem(0.05, 0.41, 0.9, 0.475, 1);
        this.addChild(panel);
        panel.setVisible(false);
        RoundedRectangle heartMonitorContainer = new RoundedRectangle();
        heartMonitorContainer.setLayoutType(1);
        heartMonitorContainer.setCornerRatio(0.1);
        heartMonitorContainer.setFillColor(6000046);
        this.panel.addChild((LayoutComponent)heartMonitorContainer);
        this.unitLabel = new TextLabel(0.0, 0.03, 0.5, 0.4, "bpm", 1);
        this.unitLabel.setVerticalAlign(0);
        this.panel.addChild(this.unitLabel);
        this.valueLabel = new TextLabel(0.0, 0.22, 0.5, 0.55, "0", 1);
        this.valueLabel.setColor(0xFFFFFF);
        // Proportional, bold, large MIDP font for the beats-per-minute figure.
        this.valueLabel.setFont(Font.getFont(64, 1, 16));
        this.panel.addChild(valueLabel);
        // Shares its rectangle with heartStatusIcon; setHeartRate keeps exactly one of the two
        // visible.
        this.heartIcon = new LabelItem(0.55, 0.32, 0.4, 0.4, "/imagesAll/background/heartNo.png", 1);
        heartIcon.setScale(0.9714285714285714);
        this.panel.addChild(heartIcon);
        this.batteryLabel = new TextLabel(0.5, 0.03, 0.5, 0.4, "Battery", 1);
        this.batteryLabel.setVerticalAlign(0);
        this.panel.addChild(batteryLabel);
        // Doubles as the battery gauge: setBatteryLevel feeds its progress, and it takes
        // heartIcon's place whenever the rate is positive.
        this.heartStatusIcon = new LabeledProgressBar(0.55, 0.32, 0.4, 0.4, 1);
        this.heartStatusIcon.setTitles("/imagesAll/background/heartGreen.png", "/imagesAll/background/heartYes.png");
        this.heartStatusIcon.setProgress(0.0);
        heartStatusIcon.setScale(0.9714285714285714);
        this.heartStatusIcon.setVisible(false);
        this.panel.addChild(heartStatusIcon);
        // Starts with the text NO_STATUS, which stays at the bottom as messages are prepended.
        this.statusText = new TextArea(0.0, 0.71, 1.0, 0.29, 1, "NO_STATUS", Font.getFont(64, 0, 8), 0xFFFFFF);
        this.panel.addChild(this.statusText);
    }

    public final HeartRateScreen setHeartRate(int value)
    {
        this.valueLabel.setText(String.valueOf(value));
        // Zero or a negative value counts as no signal: 72 shows the status icon, while 0 shows
        // heartIcon.
        if (value > 0.0)
        {
            this.heartStatusIcon.setVisible(true);
            this.heartIcon.setVisible(false);
        } else {
            this.heartStatusIcon.setVisible(false);
            this.heartIcon.setVisible(true);
        }
        return this;
    }

    public final HeartRateScreen addStatusMessage(String boxClass)
    {
        // Prepends, so the newest message is on top: after A and then B, the lines read B, A,
        // NO_STATUS.
        this.statusText.setText(new StringBuffer().append(boxClass).append("\n").append(this.statusText.getText()).toString());
        return this;
    }

    public final HeartRateScreen setBatteryLevel(double level)
    {
        this.heartStatusIcon.setProgress(level);
        return this;
    }

    public final HeartRateScreen resetView()
    {
        // Also resets the displayed number to 0.
        this.setHeartRate(0);
        this.setBatteryLevel(0.0);
        this.heartStatusIcon.setVisible(false);
        this.heartIcon.setVisible(true);
        return this;
    }

    /**
     * The runnable is not run here; it is stored as the click handler of the title's picker.
     */
    public final void postToUi(Runnable runnable)
    {
        titleLabel.getPicker().setOnClick(runnable);
    }

    public final SliderSetting getTitleLabel()
    {
        return titleLabel;
    }

    public final ToggleSwitch2 getToggle()
    {
        return toggle;
    }

    public final CompositeItem getPanel()
    {
        return panel;
    }

}

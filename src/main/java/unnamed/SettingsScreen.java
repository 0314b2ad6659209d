/*
 * Settings canvas with a header, a tabbed panel of six settings pages and a footer with two
 * buttons, plus two overlay panels for device searching and device selection. Its actions come
 * from SettingsManager's shared tasks: the back button and key -7 both run saveTask, and the
 * profile button and key -6 both run clearTask. The paired setters and getters read and write
 * single switches, fields and selectors inside the tab pages, so other code can load and store
 * settings through this screen.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import com.syralio.componentsj2me.base.MainCanvas;

import view.base.SportyPal;

public final class SettingsScreen extends MainCanvas {
    private ComponentGroup header;
    private ComponentGroup footer;
    private ValueBox backButton;
    private ValueBox profileButton;
    private TabPanel settingsPanel;
    private UnitSettingsPanel metricItem;
    private SettingsScreen2 gpsHrItem;
    private VoiceSettingsScreen languageItem;
    private ShareSettingsScreen facebookItem;
    private ShareSettingsPanel twitterItem;
    private TweaksSelector tweaksItem;
    public SelectablePanel searchOverlay;
    public TextLabel searchingLabel;
    private ModelSelectScreen deviceSearcher;
    public SelectablePanel deviceOverlay;
    public ScrollableListView deviceList;
    private ValueBox cancelButton;
    private TextLabel selectDeviceLabel;

    public SettingsScreen() {
        // Registers this screen with SettingsManager before the manager's tasks are read for the
        // buttons below.
        SettingsManager.attach(this);
        showBase(SportyPal.midlet.backgroundGradient);
        // The header covers the top tenth, the tab panel runs from 0.1 to 0.88 and the footer from
        // 0.88 to the bottom, so the three regions do not overlap.
        header = new ComponentGroup(0.0, 0.0, 1.0, 0.1, 0);
        header.setPadding(0.2).setMargin(10);
        TextLabel title;
        (title = new TextLabel(0.3, 0.0, 0.4, 1.0, SettingsStore.translate("Settings"), 0)).setFont(Font.getFont(64, 1, 16));
        header.addChild(title);
        showBase(header);
        settingsPanel = new TabPanel(0.0, 0.1, 1.0, 0.78, 2).setBackgroundImage("/imagesAll/background/infoBackground.png");
        showBase(settingsPanel);
        settingsPanel.getTabBar().setSpacing(0.1);
        settingsPanel.getTabBar().setMargin(0.01);
        // Tabs are added in the order Metric, GPS-HR, Facebook, Twitter, Tweaks, Lang, and each
        // label passes through SettingsStore.translate.
        metricItem = new UnitSettingsPanel(1);
        settingsPanel.addTab(metricItem, SettingsStore.translate("Metric"));
        gpsHrItem = new SettingsScreen2(1);
        // The heart-rate action on the GPS-HR tab runs SettingsManager's startTask.
        gpsHrItem.setHeartRateAction(SettingsManager.getInstance().startTask);
        settingsPanel.addTab(gpsHrItem, SettingsStore.translate("GPS-HR"));
        facebookItem = new ShareSettingsScreen(1);
        settingsPanel.addTab(facebookItem, SettingsStore.translate("Facebook"));
        twitterItem = new ShareSettingsPanel(1);
        settingsPanel.addTab(twitterItem, SettingsStore.translate("Twitter"));
        tweaksItem = new TweaksSelector(1);
        settingsPanel.addTab(tweaksItem, SettingsStore.translate("Tweaks"));
        languageItem = new VoiceSettingsScreen(1);
        settingsPanel.addTab(languageItem, SettingsStore.translate("Lang"));
        // Device discovery is given this screen; the overlays and device list built below are
        // public fields.
        DeviceDiscovery.getInstance(this);
        this.searchOverlay = new SelectablePanel();
        // The search overlay sits in the middle of the screen: a rounded box that shows the
        // translated word for Searching followed by three dots.
        this.searchOverlay.setX(0.2).setY(0.2).setWidth(0.6).setHeight(0.4).setRatio(0.5);
        this.searchOverlay.addChild(new RoundedBackground(0.0, 0.0, 1.0, 1.0).setCornerRatio(0.15).setFillColor(2241348).setBorderColor(3368601));
        this.searchingLabel = new TextLabel(0.0, 0.0, 1.0, 1.0, new StringBuffer().append(SettingsStore.translate("Searching")).append("...").toString(), 1);
        this.searchOverlay.addChild(this.searchingLabel);
        this.deviceSearcher = new ModelSelectScreen();
        this.deviceSearcher.setCancelCallback(new RefreshTask(this));
        this.deviceOverlay = new SelectablePanel();
        // The device overlay is larger, covering 0.1 to 0.9 in both directions, with a title, a
        // three-row device list and a Cancel button beneath it.
        this.deviceOverlay.setX(0.1).setY(0.1).setWidth(0.8).setHeight(0.8).setRatio(1.2);
        this.deviceOverlay.addChild(new RoundedBackground(0.0, 0.0, 1.0, 1.0).setCornerRatio(0.15).setFillColor(2241348).setBorderColor(3368601));
        this.selectDeviceLabel = new TextLabel(0.01, 0.01, 0.98, 0.1, SettingsStore.translate("Select device"), 1);
        this.deviceOverlay.addChild(this.selectDeviceLabel);
        ComponentGroup deviceGroup;
        (deviceGroup = new ComponentGroup(0.01, 0.12, 0.98, 0.75, 1)).setLayout(1);
        this.deviceOverlay.addChild(deviceGroup);
        this.deviceList = new ScrollableListView(0.0, 0.0, 1.0, 1.0, 1, 3);
        // Firing a list entry runs a ShareTask on this screen, and Cancel runs a RepaintTask.
        this.deviceList.setFireAction(new ShareTask(this));
        this.deviceList.setBorderWidth(0);
        this.deviceList.setVisibleCount(3);
        deviceGroup.addChild(this.deviceList);
        this.cancelButton = new ValueBox(0.05, 0.88, 0.9, 0.1, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");
        this.cancelButton.setHighlightColor(11184810);
        this.cancelButton.loadClass(SettingsStore.translate("Cancel"));
        this.cancelButton.setAlign(1);
        this.cancelButton.setAction(new RepaintTask(this));
        this.deviceOverlay.addChild(this.cancelButton);
        this.deviceOverlay.setItem(this.deviceList);
        footer = new ComponentGroup(0.0, 0.88, 1.0, 0.12, 0);
        footer.setLayout(1);
        showBase(footer);
        // The profile and back buttons sit at the left and right ends of the footer, each kept
        // square by ratio 1.0.
        profileButton = new ValueBox(0.01, 0.08, 0.15, 0.88, 0, "/imagesAll/buttons/ProfileButton.png", "/imagesAll/buttons/focusCircle.png", false);
        profileButton.setRatio(1.0);
        profileButton.setAlign(0);
        profileButton.setAction(SettingsManager.getInstance().clearTask);
        profileButton.getBar().setMode(1);
        // Both footer buttons are enabled only when the canvas reports no pointer input.
        profileButton.setEnabled(!hasPointer());
        footer.addChild(profileButton);
        backButton = new ValueBox(0.83, 0.08, 0.15, 0.88, 0, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false);
        backButton.setRatio(1.0);
        backButton.setAlign(0);
        backButton.setAction(SettingsManager.getInstance().saveTask);
        backButton.getBar().setMode(1);
        backButton.setEnabled(!hasPointer());
        footer.addChild(backButton);
        setScreen(settingsPanel.getTabBar());
    }

    public final void onShow() {}

    public final void onResize() {
        // A resize closes any open overlay before repainting.
        closeOverlay();
        repaint();
    }

    /**
     * For type 2, key -7 saves and key -6 clears, each after releasing the message dialog. Other
     * keys of type 2 are dropped, and every other type goes to the base handler.
     */
    public final void dispatchKey(int keyCode, int type) {
        if (type == 2) {
            if (keyCode == -7) {
                MessageDialog.getInstance().release();
                SettingsManager.getInstance().saveTask.run();
                return;
            }
            if (keyCode == -6) {
                MessageDialog.getInstance().release();
                SettingsManager.getInstance().clearTask.run();
                return;
            }
        } else {
            super.dispatchKey(keyCode, type);
        }
    }

    /**
     * Sets the energy switch mode on the Metric tab and returns this so calls can chain;
     * getMetricPrimary reads the value back.
     */
    public final SettingsScreen getPreviousChild(int value) {
        metricItem.getEnergySwitch().setSelectedMode(value);
        return this;
    }

    /**
     * Reads the energy switch through isMapEnabled, which returns an int here.
     */
    public final int getMetricPrimary() {
        return metricItem.getEnergySwitch().isMapEnabled();
    }

    /**
     * Sets the weight switch mode, which getMetricSecondary reads back.
     */
    public final SettingsScreen getNextChild(int value) {
        metricItem.getWeightSwitch().setSelectedMode(value);
        return this;
    }

    public final int getMetricSecondary() {
        return metricItem.getWeightSwitch().isMapEnabled();
    }

    /**
     * Tertiary and quaternary map to the distance and height switches.
     */
    public final SettingsScreen setMetricTertiary(int value) {
        metricItem.getDistanceSwitch().setSelectedMode(value);
        return this;
    }

    public final int getMetricTertiary() {
        return metricItem.getDistanceSwitch().isMapEnabled();
    }

    public final SettingsScreen setMetricQuaternary(int value) {
        metricItem.getHeightSwitch().setSelectedMode(value);
        return this;
    }

    public final int getMetricQuaternary() {
        return metricItem.getHeightSwitch().isMapEnabled();
    }

    /**
     * Selects a language entry by index on the Lang tab; getLanguageIndex reads the selection
     * back.
     */
    public final SettingsScreen setLanguageIndex(int value) {
        languageItem.getLanguageSelector().setSelectedIndex(value);
        return this;
    }

    public final int getLanguageIndex() {
        return languageItem.getLanguageSelector().getSelectedIndex();
    }

    /**
     * Sets the language label's text separately from the selected index, so this code does not
     * keep the two in step.
     */
    public final SettingsScreen setLanguageName(String text) {
        languageItem.getLanguageLabel().setText(text);
        return this;
    }

    public final String getLanguageName() {
        return languageItem.getLanguageLabel().getText();
    }

    /**
     * The GPS-HR primary and secondary values are the auto-start and auto-pause switches.
     */
    public final SettingsScreen setGpsHrPrimary(int value) {
        gpsHrItem.getAutoStartSwitch().setSelectedMode(value);
        return this;
    }

    public final int getGpsHrPrimary() {
        return gpsHrItem.getAutoStartSwitch().isMapEnabled();
    }

    public final SettingsScreen setGpsHrSecondary(int value) {
        gpsHrItem.getAutoPauseSwitch().setSelectedMode(value);
        return this;
    }

    public final int getGpsHrSecondary() {
        return gpsHrItem.getAutoPauseSwitch().isMapEnabled();
    }

    /**
     * Tertiary, label and unit all go to the same heart-rate field on the GPS-HR tab.
     */
    public final SettingsScreen setGpsHrTertiary(int value) {
        gpsHrItem.getHeartRateField().setValue(value);
        return this;
    }

    public final int getGpsHrTertiary() {
        return gpsHrItem.getHeartRateField().getValue();
    }

    public final SettingsScreen setGpsHrLabel(String text) {
        gpsHrItem.getHeartRateField().setLabel(text);
        return this;
    }

    public final String getGpsHrLabel() {
        return gpsHrItem.getHeartRateField().getLabel();
    }

    public final SettingsScreen setGpsHrUnit(String text) {
        gpsHrItem.getHeartRateField().setUnit(text);
        return this;
    }

    public final String getGpsHrUnit() {
        return gpsHrItem.getHeartRateField().getUnit();
    }

    /**
     * Quaternary is the auto-upload switch.
     */
    public final SettingsScreen setGpsHrQuaternary(int value) {
        gpsHrItem.getAutoUploadSwitch().setSelectedMode(value);
        return this;
    }

    public final int getGpsHrQuaternary() {
        return gpsHrItem.getAutoUploadSwitch().isMapEnabled();
    }

    /**
     * The tweak value is the selected value of the Tweaks tab's selector.
     */
    public final int getTweakValue() {
        return tweaksItem.getSelector().getSelectedValue();
    }

    public final SettingsScreen setTweakValue(int value) {
        tweaksItem.getSelector().setSelectedValue(value);
        return this;
    }

    /**
     * Gives direct access to each tab page, for code that needs more than the paired accessors.
     */
    public final UnitSettingsPanel getMetricItem() {
        return metricItem;
    }

    public final SettingsScreen2 getGpsHrItem() {
        return gpsHrItem;
    }

    public final VoiceSettingsScreen getLanguageItem() {
        return languageItem;
    }

    public final TabPanel getSettingsPanel() {
        return settingsPanel;
    }

    public final ShareSettingsScreen getFacebookItem() {
        return facebookItem;
    }

    public final ShareSettingsPanel getTwitterItem() {
        return twitterItem;
    }

    public final TweaksSelector getTweaksItem() {
        return tweaksItem;
    }
}

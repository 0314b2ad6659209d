/*
 * Assembles the settings screen: a translated header, a tab panel with Metric, GPS, HR, Voice,
 * Interval, Facebook, Twitter, Tweaks and Lang tabs added in that order, a footer with a back
 * button, and two Bluetooth panels, a searching overlay and a device picker, which are built but
 * not added as layers and are exposed through public fields. SettingsManager is bound to this
 * screen first, and its returnToWelcome action serves both the back button and key -7. The
 * accessor pairs forward to switches inside the tab panels, so settings code can read and write
 * values without touching widgets, and setters return this for chaining. Leaving the screen saves
 * settings.
 */
package view;

import com.syralio.componentsj2me.base.ScreenCanvas;

import javax.microedition.lcdui.Font;

import unnamed.HeartRateScreen;
import unnamed.TabbedPanel;
import unnamed.Notifier;
import unnamed.GpsSettingsScreen;
import unnamed.FlashBackScreen;
import unnamed.BluetoothScanner;
import unnamed.IntervalSettingsForm;
import unnamed.PagedListCanvas;
import unnamed.RoundedRectangle;
import unnamed.SettingsStore;
import unnamed.SelectablePanel;
import unnamed.MessageDialog;
import unnamed.ProgressWidget;
import unnamed.CompositeItem;
import unnamed.ShareSettingsForm;
import unnamed.TextLabel;
import unnamed.PaddedPanel;
import unnamed.UnitsSettingsPanel;
import unnamed.ClearableHolder;
import unnamed.SettingsManager;
import unnamed.SettingsTabs;
import unnamed.LanguageScreen;
import unnamed.SharingOptionsPanel;

public final class SettingsScreen extends ScreenCanvas {
	private CompositeItem headerPanel;
	private CompositeItem footerPanel;
	private ProgressWidget backButton;
	private TabbedPanel settingsList;
	private UnitsSettingsPanel metricSetting;
	private GpsSettingsScreen gpsSetting;
	private HeartRateScreen hrSetting;
	private PaddedPanel voiceSetting;
	private SettingsTabs voiceOption;
	private LanguageScreen langSetting;
	private ShareSettingsForm facebookSetting;
	private SharingOptionsPanel twitterSetting;
	private FlashBackScreen tweaksSetting;
	private IntervalSettingsForm intervalSetting;
	// Bluetooth scan components
	public SelectablePanel searchOverlay;
	public TextLabel searchingLabel;

	private ClearableHolder deviceSearch;
	public SelectablePanel devicePanel;
	public PagedListCanvas deviceList;
	private ProgressWidget cancelButton;
	private TextLabel selectDeviceLabel;

	public SettingsScreen() {
		// Runs first, so the SettingsManager.getInstance() lookups for loginRequired and
		// returnToWelcome further down come after this init.
		SettingsManager.init(this);

		this.addLayerItem(SportyPal.midlet.backgroundGradient);
		this.headerPanel = new CompositeItem(0.0d, 0.0d, 1.0d, 0.1d, 0);
		this.headerPanel.setScale(0.2d).setAnchor(10);
		final TextLabel headerLabel = new TextLabel(0.3d, 0d, 0.4d, 1.0d, SettingsStore.translate("Settings"), 0);
		// 64, 1 and 16 are the MIDP FACE_PROPORTIONAL, STYLE_BOLD and SIZE_LARGE constants.
		headerLabel.setFont(Font.getFont(64, 1, 16));
		this.headerPanel.addChild(headerLabel);
		this.addLayerItem(this.headerPanel);
		// settings container
		this.settingsList = new TabbedPanel(0, 0.1d, 1.0d, 0.78d, 2).setBackgroundImage("/imagesAll/background/infoBackground.png");
		this.addLayerItem(this.settingsList);
		// The tab bar takes the top tenth of the panel, offset 0.01 down.
		this.settingsList.getTabBar().setFractionHeight(0.1d);
		this.settingsList.getTabBar().setFractionY(0.01d);
		// metric settings
		this.metricSetting = new UnitsSettingsPanel(1);
		this.settingsList.addTab(this.metricSetting, SettingsStore.translate("Metric"));
		// gps settings
		this.gpsSetting = new GpsSettingsScreen(1);
		// One supportsPointerDrag() result drives the GPS countdown panel, the voice option, the
		// interval form and the back button lock, so all four follow pointer-drag support
		// together.
		this.gpsSetting.setCountdownPanelVisible(supportsPointerDrag());
		this.settingsList.addTab(this.gpsSetting, SettingsStore.translate("GPS"));

		this.hrSetting = new HeartRateScreen(1);
		// Depends on the init call at the top of this constructor having run.
		this.hrSetting.postToUi(SettingsManager.getInstance().loginRequired);
		this.settingsList.addTab(this.hrSetting, SettingsStore.translate("HR"));

		// voice settings
		this.voiceSetting = new PaddedPanel(1);
		this.voiceOption = new SettingsTabs();
		this.voiceSetting.addChild(this.voiceOption);
		this.settingsList.addTab(this.voiceSetting, SettingsStore.translate("Voice"));
		this.voiceOption.setActive(supportsPointerDrag());

		this.intervalSetting = new IntervalSettingsForm(1);
		this.intervalSetting.setEnabled(supportsPointerDrag());
		this.settingsList.addTab(this.intervalSetting, SettingsStore.translate("Interval"));

		this.facebookSetting = new ShareSettingsForm(1);
		this.settingsList.addTab(this.facebookSetting, SettingsStore.translate("Facebook"));

		// twitter settings panel
		this.twitterSetting = new SharingOptionsPanel(1);
		this.settingsList.addTab(this.twitterSetting, SettingsStore.translate("Twitter"));
		
		// tweaks settings
		this.tweaksSetting = new FlashBackScreen(1);
		this.settingsList.addTab(this.tweaksSetting, SettingsStore.translate("Tweaks"));
		
		this.langSetting = new LanguageScreen(1);
		this.settingsList.addTab(this.langSetting, SettingsStore.translate("Lang"));		

		// The returned scanner is not stored; only the call with this screen as its argument is
		// made.
		BluetoothScanner.getInstance(this);

		//bluetooth settings
		SelectablePanel boxLabel;
		// search overlay panel
		(boxLabel = this.searchOverlay = new SelectablePanel
				()).setFractionX(0.2d).setFractionY(0.2d).setFractionWidth(0.6d).setFractionHeight(0.4d).setScale(0.5d);
		final RoundedRectangle container = new RoundedRectangle(0, 0, 1.0d, 1.0d)
		.setCornerRatio(0.15d).setFillColor(0x223344).setStrokeColor(0x336699);
		boxLabel.addChild(container);
		// search progress label item
		this.searchingLabel = new TextLabel(0d, 0d, 1.0d, 1.0d, SettingsStore.translate("Searching") + "...", 1);
		this.searchOverlay.addChild(this.searchingLabel);
		this.deviceSearch = new ClearableHolder();
		this.deviceSearch.add(new ViewRefresher(this));
		// device panel
		(boxLabel = this.devicePanel = new SelectablePanel()).setFractionX(0.1d).setFractionY(0.1d)
				.setFractionWidth(0.8d).setFractionHeight(0.8d).setScale(1.2d);
		boxLabel.addChild(new RoundedRectangle
				(0, 0, 1.0d, 1.0d).setCornerRatio(0.15d).setFillColor(0x223344).setStrokeColor(0x336699));
		// select device label
		this.selectDeviceLabel = new TextLabel(0.01d, 0.01d, 0.98d, 0.1d, SettingsStore.translate("Select device"), 1);
		this.devicePanel.addChild(this.selectDeviceLabel);
		// device list holder
		CompositeItem deviceListHolder;
		(deviceListHolder = new CompositeItem(0.01d, 0.12d, 0.98d, 0.75d, 1)).setNavigationMode(1);
		this.devicePanel.addChild(deviceListHolder);
		// devices list canvas
		this.deviceList = new PagedListCanvas(0, 0, 1.0d, 1.0d, 1, 3);
		// Firing a list entry runs a DataSaveTask bound to this screen, and the selection starts
		// at the first row.
		this.deviceList.setOnFireAction(new DataSaveTask(this));
		this.deviceList.setSelectedIndex(0);
		this.deviceList.setNavigationMode(3);
		deviceListHolder.addChild(this.deviceList);
		// cancel button
		this.cancelButton = new ProgressWidget(0.05d, 0.88d, 0.9d, 0.1d, 1, "/imagesAll/buttons/planGoalButton.png", "/imagesAll/buttons/focus.png");
		this.cancelButton.setInactiveTextColor(0xaaaaaa);
		this.cancelButton.setText(SettingsStore.translate("Cancel"));
		this.cancelButton.setNavigationMode(1);
		// Cancel runs a ViewRepainter bound to this screen.
		this.cancelButton.setOnClick(new ViewRepainter(this));
		this.devicePanel.addChild(this.cancelButton);
		this.devicePanel.setItem(this.deviceList);

		// The footer takes the bottom 12%, starting where the settings panel ends, at 0.1 + 0.78 =
		// 0.88.
		this.footerPanel = new CompositeItem(0.0d, 0.88d, 1.0d, 0.12d, 0);
		this.footerPanel.setNavigationMode(1);
		this.addLayerItem(this.footerPanel);
		this.backButton = new ProgressWidget(0.83d, 0.08d, 0.15d, 0.88d, 0, "/imagesAll/buttons/back_button_in_month_workouts.png", "/imagesAll/buttons/focusCircle.png", false );
		this.backButton.setScale(1d);
		this.backButton.setNavigationMode(0);
		// Back shares returnToWelcome with key -7 in dispatchKey.
		this.backButton.setOnClick(SettingsManager.getInstance().returnToWelcome);
		this.backButton.required().setLayoutType(1);
		this.backButton.setLocked(supportsPointerDrag());
		this.footerPanel.addChild(this.backButton);
		// When touch is usable, the back button moves from the right of the footer (x 0.83) to its
		// left edge (x 0.02).
		if(this.isTouchUsable()) {
			this.backButton.setFractionX(0.02d);
		}
		
		// Initial focus goes to the tab bar, so key navigation starts on the tabs.
		setFocus(this.settingsList.getTabBar());
		// When checkTouch holds, the footer is hidden and the panel grows from 0.78 to 0.88 high,
		// ending at 0.98 instead of 0.88 and taking over the footer's space.
		if(this.checkTouch()) {
			footerPanel.setVisible(false);
			this.settingsList.setFractionHeight(0.88d);
		}
	}

	@Override
	public void onActivate() {
		// Each activation restarts the voice option widget.
		voiceOption.start();
	}

	@Override
	public void onDeactivate(){
		// Every deactivation saves settings, so whatever the switches show when the screen is left
		// is stored; the overlay is hidden and a repaint requested afterwards.
		Notifier.getInstance().stop();
		SettingsManager.getInstance().saveSettings();
		this.hideOverlay();
		this.repaint();
	}

	@Override
	public void dispatchKey(final int key, final int state) {
		// Key -7 is handled entirely here: at state 2 it releases the message dialog and returns
		// to the welcome screen, and at any other state it is dropped without reaching the
		// superclass.
		if (key == -7) {
			if (state == 2)  {
				MessageDialog.getInstance().release();
				SettingsManager.getInstance().returnToWelcome.run();
			} 
		}
		else super.dispatchKey(key, state);
	}

	/**
	 * Accessor pairs map to switches as follows: setMetricSecond and getMetricUnits to energy,
	 * setMetricThird and getMetricThird to distance, setMetricAlt and getMetricAlt to weight,
	 * setMetricFourth and getMetricFourth to height.
	 */
	public SettingsScreen setMetricSecond(final int a){
		this.metricSetting.getEnergySwitch().select(a);
		return this;
	}

	public int getMetricUnits(){
		return this.metricSetting.getEnergySwitch().getSelected();
	}

	public SettingsScreen setMetricThird(final int a) {
		this.metricSetting.getDistanceSwitch().select(a);
		return this;
	}

	public int getMetricAlt(){
		return this.metricSetting.getWeightSwitch().getSelected();
	}

	public SettingsScreen setMetricAlt(final int a) {
		this.metricSetting.getWeightSwitch().select(a);
		return this;
	}


	public int getMetricThird() {
		return this.metricSetting.getDistanceSwitch().getSelected();
	}

	public SettingsScreen setMetricFourth(final int a) {
		this.metricSetting.getHeightSwitch().select(a);
		return this;
	}

	public int getMetricFourth() {
		return this.metricSetting.getHeightSwitch().getSelected();
	}

	public int getLanguageIndex() {
		// The index goes through the language switch, while the name goes through the selector;
		// these are two separate widgets of the language tab.
		return this.langSetting.getLanguageSwitch().getValue();
	}

	public SettingsScreen setLanguageIndex(final int a) {
		this.langSetting.getLanguageSwitch().setValue(a);
		return this;
	}

	public SettingsScreen setLanguage(final String a) {
		// Selection is made by the entry's name, not its position.
		this.langSetting.getSelector().selectByName(a);
		return this;
	}

	public String getLanguage(){
		return this.langSetting.getSelector().getSelectedName();
	}

	public SettingsScreen setGpsMode(final int gpsDelay) {
		// GPS mode is stored in the GPS tab's auto-start switch.
		this.gpsSetting.getAutoStartSwitch().select(gpsDelay);
		return this;
	}

	public int getGpsMode() {
		return this.gpsSetting.getAutoStartSwitch().getSelected();
	}

	public SettingsScreen setGpsDelay(final int gpsDelay) {
		// The delay is stored in the auto-pause switch.
		this.gpsSetting.getAutoPauseSwitch().select(gpsDelay);
		return this;
	}

	public int getGpsDelay() {
		return this.gpsSetting.getAutoPauseSwitch().getSelected();
	}

	public SettingsScreen setHrMode(final int mode) {
		// Writes through setSelectedIndex4 on the HR tab's title label.
		this.hrSetting.getTitleLabel().setSelectedIndex4(mode);
		return this;
	}
        
	public int getHrThreshold() {
		// Reads getSelectedIndex6 of the same title label that setHrMode writes.
		return this.hrSetting.getTitleLabel().getSelectedIndex6();
	}
        
	public SettingsScreen setHrLabel(final String mode ) {
		// The HR label string is kept as the title label's description.
		this.hrSetting.getTitleLabel().setDescription(mode);
		return this;
	}

	public String getHrLabel() {
		return this.hrSetting.getTitleLabel().getDescription();
	}

	public SettingsScreen setHrText(final String mode) {
		// The HR text string is kept as the title label's value.
		this.hrSetting.getTitleLabel().setValue(mode);
		return this;
	}

	public String getHrText() {
		return this.hrSetting.getTitleLabel().getValue();
	}
       
	public SettingsScreen setGpsThreshold(final int a) {
		// The threshold is stored in the auto-upload switch.
		this.gpsSetting.getAutoUploadSwitch().select(a);
		return this;
	}

	public int getGpsThreshold() {
		return this.gpsSetting.getAutoUploadSwitch().getSelected();
	}

	public int getTweaks() {
		// The tweaks value is the selected position of the flash switch in the Tweaks tab.
		return this.tweaksSetting.getFlashSwitch().getSelected();
	}

	public SettingsScreen setTweaks(final int a) {
		this.tweaksSetting.getFlashSwitch().select(a);
		return this;
	}

	public boolean isGpsEnabled() {
		// GPS enabled means the GPS tab's countdown is enabled.
		return this.gpsSetting.isCountdownEnabled();
	}

	public SettingsScreen setGpsEnabled(final boolean gpsDelay) {
		this.gpsSetting.setCountdownEnabled(gpsDelay);
		return this;
	}

	public int getIntervalType() {
		final IntervalSettingsForm intervalSetting = this.intervalSetting;
		// Any nonzero selectedType reads back as 1: after setIntervalType(2) this returns 1, while
		// 0 stays 0.
		if (intervalSetting.selectedType == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	public SettingsScreen setIntervalType(final int typeIndex) {
		intervalSetting.selectType(typeIndex);
		return this;
	}

	public double getIntervalValue() {
		// The interval value is the form's distance; its setter names the argument km.
		return this.intervalSetting.getDistance();
	}

	public SettingsScreen setIntervalValue(final double km) {
		this.intervalSetting.setDistance(km);
		return this;
	}

	public long getIntervalTime() {
		// The time passes through unchanged; its setter names the argument milliseconds.
		return this.intervalSetting.getTime();
	}

	public SettingsScreen setIntervalTime(final long milliseconds) {
		this.intervalSetting.setTime(milliseconds);
		return this;
	}	

	/**
	 * The tab getters return the panel objects held in the fields themselves, not copies.
	 */
	public UnitsSettingsPanel getMetricSetting() {
		return metricSetting;
	}

	public GpsSettingsScreen getGpsSetting() {
		return gpsSetting;
	}

	public LanguageScreen getLanguageSetting() {
		return langSetting;
	}

	public TabbedPanel getSettingsList() {
		return settingsList;
	}

	public ShareSettingsForm getFacebookSetting() {
		return facebookSetting;
	}

	public SharingOptionsPanel getTwitterSetting() {
		return twitterSetting;
	}

	public FlashBackScreen getTweaksSetting() {
		return tweaksSetting;
	}

	public HeartRateScreen getHrSetting() {
		return hrSetting;
	}

	public int getGpsStatus() {
		// The status is the GPS tab's auto-start distance.
		return gpsSetting.getAutoStartDistance();
	}
	
	public SettingsScreen setGpsStatus(int status) {
		gpsSetting.setAutoStartDistance(status);
		return this;
	}
	
	public SettingsTabs getVoiceOption() {
		return voiceOption;
	}
}

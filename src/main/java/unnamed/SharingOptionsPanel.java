/*
 * Panel of four image toggles, each with a translated, left-aligned label to its right, in rows at
 * fractional heights 0.05, 0.25, 0.45 and 0.7. The first three stand for a sharing mode, and
 * setMode turns on only the one whose index matches, so they act as a single choice when driven
 * through it. The fourth is an independent include-link switch that setMode leaves alone. Each
 * toggle's callback is a separate action object constructed with this panel.
 */
package unnamed;

public final class SharingOptionsPanel extends PaddedPanel {

	private ToggleSwitch2 sharingToggle;
	private ToggleSwitch2 autoShareToggle;
	private ToggleSwitch2 disableSharingToggle;
	private ToggleSwitch2 includeLinkToggle;
	/**
	 * Mode index as mapped in setMode: 0 is the first toggle, 1 the second and 2 the third.
	 * Because the field is private, only setMode assigns it, so getMode returns the last value
	 * given there or 0.
	 */
	private int mode = 0;


	/**
	 * The initial states built here, with the first toggle on and the other two mode toggles off,
	 * are the same as the ones setMode(0) produces.
	 */
	public SharingOptionsPanel(int mode) {
		super(1);
		setLayoutType(1);
		setNavigationMode(0);
		
		sharingToggle = new ToggleSwitch2(0.05d, 0.05d, 0.16d, 0.16d, 1);
		sharingToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
		sharingToggle.setOn(true);
		sharingToggle.setNavigationMode(1);
		sharingToggle.setOnToggle(new SelectFirstAction(this));
		addChild(sharingToggle);
		
		addChild(new TextLabel(0.30d, 0.05d, 0.68d, 0.16d, SettingsStore.translate("Ask for sharing"), 1).setHorizontalAlign(0).setFontSize(8));

		autoShareToggle = new ToggleSwitch2(0.05d, 0.25d, 0.16d, 0.16d, 1);
		autoShareToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
		autoShareToggle.setOn(false);
		autoShareToggle.setNavigationMode(1);
		autoShareToggle.setOnToggle(new SelectSecondAction(this));
		addChild(autoShareToggle);

		addChild(new TextLabel(0.30d, 0.25d, 0.68d, 0.16d, SettingsStore.translate("Auto share"), 1).setHorizontalAlign(0).setFontSize(8));

		disableSharingToggle = new ToggleSwitch2(0.05d, 0.45d, 0.16d, 0.16d, 1);
		disableSharingToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
		disableSharingToggle.setOn(false);
		disableSharingToggle.setNavigationMode(1);
		disableSharingToggle.setOnToggle(new SelectThirdAction(this));
		addChild(disableSharingToggle);

		addChild(new TextLabel(0.30d, 0.45d, 0.68d, 0.16d, SettingsStore.translate("Disable sharing"), 1).setHorizontalAlign(0).setFontSize(8));

		includeLinkToggle = new ToggleSwitch2(0.05d, 0.7d, 0.16d, 0.16d, 1);
		includeLinkToggle.setImages("/imagesAll/buttons/checked.png", "/imagesAll/buttons/sliderButton.png", "/imagesAll/buttons/focus.png");
		includeLinkToggle.setOn(false);
		includeLinkToggle.setNavigationMode(1);
		// The include-link toggle gets its own callback and takes no part in the mode logic.
		includeLinkToggle.setOnToggle(new PositionUpdateTask(this));
		addChild(includeLinkToggle);		
		addChild(new TextLabel(0.30d, 0.7d, 0.68d, 0.16d, SettingsStore.translate("Include link"), 1).setHorizontalAlign(0).setFontSize(8));
	}

	public final SharingOptionsPanel setMode(int mode) {
		this.mode = mode;
		// For mode 0, 1 or 2 exactly one of the three toggles ends up on; for example, 1 turns on
		// only the second. Any other value, such as 3 or -1, turns all three off while still being
		// stored.
		sharingToggle.setOn(mode == 0);
		autoShareToggle.setOn(mode == 1);
		disableSharingToggle.setOn(mode == 2);
		return this;
	}

	/**
	 * Reads the live switch state rather than a stored field, so it reflects taps as well as
	 * setIncludeLink.
	 */
	public final boolean isIncludeLink() {
		return includeLinkToggle.isOn();
	}

	public final SharingOptionsPanel setIncludeLink(boolean includeLink) {
		includeLinkToggle.setOn(includeLink);
		return this;
	}

	public final int getMode() {
		return mode;
	}

	/**
	 * Static accessor that gives other classes in the package the private include-link toggle.
	 */
	static ToggleSwitch2 getIncludeLinkToggle(SharingOptionsPanel panel) {
		return panel.includeLinkToggle;
	}
}

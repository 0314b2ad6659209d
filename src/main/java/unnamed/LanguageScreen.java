/*
 * Builds a settings panel with a "Voice" on/off toggle and a bordered selector of four languages,
 * each shown by a flag image, a locale code and a name. Only the toggle and the selector are
 * exposed through getters.
 */
package unnamed;

public final class LanguageScreen extends PaddedPanel{
    private ToggleSwitch languageSwitch;
    private CompositeItem contentPanel;
    private OptionSelector selector;
    public LanguageScreen(int pad) {
        super(1);



        ToggleButtonPanel languageButton = new ToggleButtonPanel(0.05, 0.1, 0.9, 0.2, 1, SettingsStore.translate("Voice"));
        this.languageSwitch = new ToggleSwitch(0.55, 0.1, 0.42, 0.8, 1, "/imagesAll/buttons/sliderBackground.png", SettingsStore.translate("Off"), "/imagesAll/buttons/sliderButton.png", SettingsStore.translate("On"), "/imagesAll/buttons/focus.png");

        CompositeItem contentPanel = new CompositeItem(0.05, 0.1, 0.9, 0.8, 1);
        this.contentPanel = contentPanel;
        contentPanel.setNavigationMode(1);
        this.addChild(contentPanel);

        // Unfilled rounded outline in colour 0x236B8E with a 0.1 corner ratio, added to
        // contentPanel before the selector.
        RoundedRectangle panel = new RoundedRectangle();
        panel.disableFill();
        panel.setStrokeColor(0x236B8E);
        panel.setCornerRatio(0.1);
        panel.setLayoutType(1);
        this.contentPanel.addChild(panel);


        // The selector spans 0.96 of contentPanel starting at 0.02, leaving an equal 0.02 margin
        // on each side.
        this.selector = new OptionSelector(0.02, 0.02, 0.96, 0.96, 1, 4);
        this.selector.setNavigationMode(0);
        this.contentPanel.addChild(this.selector);

        // Each entry pairs a flag image path, a locale code and a display name. They are added in
        // the order English, Macedonian, Greece, Sweden, which sets their order in the selector.
        ImageCaptionPanel lang = new ImageCaptionPanel();
        lang.setContent("/imagesAll/background/uk-flag.png", "en_GB", "English");
        this.selector.addItem(lang);

        lang = new ImageCaptionPanel();
        lang.setContent("/imagesAll/background/200px-Flag_of_macedonia.png", "mk_MK", "Macedonian");
        this.selector.addItem(lang);

        lang = new ImageCaptionPanel();
        lang.setContent("/imagesAll/background/greece_flag.png", "gr_GR", "Greece");
        this.selector.addItem(lang);

        lang = new ImageCaptionPanel();
        lang.setContent("/imagesAll/background/sweden_flag.png", "sw_SW", "Sweden");
        this.selector.addItem(lang);
    }

    public final ToggleSwitch getLanguageSwitch() {
        return languageSwitch;
    }

    public final OptionSelector getSelector() {
        return selector;
    }
}

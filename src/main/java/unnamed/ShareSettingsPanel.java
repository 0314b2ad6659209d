/*
 * A share settings form holds three checkboxes that act as one choice (ask for share, auto share,
 * disable share, at indexes 0 to 2) and a separate "Include link" checkbox, each beside a
 * translated label. selectIndex keeps the three choice boxes in line with selectedIndex, and each
 * checkbox gets its own action task built with this panel. The starting state, with ask checked
 * and the others clear, matches the default selectedIndex of 0.
 */
package unnamed;

public final class ShareSettingsPanel 
    
                    extends SizedPanel {
    private CheckBox autoShareToggle;
    private CheckBox askShareToggle;
    private CheckBox disableShareToggle;
    private CheckBox includeLinkToggle;
    
    
    /**
     * Within this class, only selectIndex writes this; checking a box directly leaves it
     * unchanged.
     */
    private int selectedIndex = 0;
    
    
    public ShareSettingsPanel(int direction) {
        super(1);
        
        setMode(1);
        
        setAlignment(0);

        askShareToggle = new CheckBox(0.05, 0.05, 0.16, 0.16, 1);
        askShareToggle.setImages("/imagesAll/buttons/checked.png", 
            "/imagesAll/buttons/sliderButton.png",
            "/imagesAll/buttons/focus.png");
        
        askShareToggle.setChecked(true);
        askShareToggle.setAlignment(1);
        askShareToggle.setAction(new ProgressResetTask(this));
        addChild(askShareToggle);

        addChild(new TextLabel(0.30, 0.05, 0.68, 0.16, 
            SettingsStore.translate("Ask for share"), 1).setTextStyle(0).setAnchor(8));

        autoShareToggle = new CheckBox(0.05, 0.25, 0.16, 0.16, 1);
        autoShareToggle.setImages("/imagesAll/buttons/checked.png", 
            "/imagesAll/buttons/sliderButton.png",
            "/imagesAll/buttons/focus.png");
        autoShareToggle.setChecked(false);
        autoShareToggle.setAlignment(1);
        autoShareToggle.setAction(new ShowFirstTask(this));
        addChild(autoShareToggle);

        addChild(new TextLabel(0.30, 0.25, 0.68, 0.16, 
            SettingsStore.translate("Auto share"), 1).setTextStyle(0).setAnchor(8));

        disableShareToggle = new CheckBox(0.05, 0.45, 0.16, 0.16, 1);
        disableShareToggle.setImages("/imagesAll/buttons/checked.png", 
            "/imagesAll/buttons/sliderButton.png",
            "/imagesAll/buttons/focus.png");
        disableShareToggle.setChecked(false);
        disableShareToggle.setAlignment(1);
        disableShareToggle.setAction(new ShowSecondTask(this));
        addChild(disableShareToggle);

        addChild(new TextLabel(0.30, 0.45, 0.68, 0.16, 
            SettingsStore.translate("Disable share"), 1).setTextStyle(0).setAnchor(8));

        includeLinkToggle = new CheckBox(0.05, 0.7, 0.16, 0.16, 1);
        includeLinkToggle.setImages("/imagesAll/buttons/checked.png", 
            "/imagesAll/buttons/sliderButton.png",
            "/imagesAll/buttons/focus.png");
        includeLinkToggle.setChecked(false);
        includeLinkToggle.setAlignment(1);
        includeLinkToggle.setAction(new ProgressUpdateTask(this));
        addChild(includeLinkToggle);

        addChild(new TextLabel(0.30, 0.7, 0.68, 0.16, 
            SettingsStore.translate("Include link"), 1).setTextStyle(0).setAnchor(8));
    }

    /**
     * Checks only the box matching index and clears the other two; for example, selectIndex(1)
     * leaves only auto share checked. An index outside 0 to 2 clears all three but is still stored
     * and returned by getSelectedIndex.
     */
    public final ShareSettingsPanel selectIndex(int index) {
        selectedIndex = index;
        
        askShareToggle.setChecked(index == 0);
        autoShareToggle.setChecked(index == 1);
        disableShareToggle.setChecked(index == 2);

        return this;
    }

    public final boolean isIncludeLinkOn() {
        return includeLinkToggle.isChecked();
    }

    /**
     * Changes only the link checkbox and leaves selectedIndex as it is; returns this for chaining.
     */
    public final ShareSettingsPanel setIncludeLink(boolean flag) {
        includeLinkToggle.setChecked(flag);
        return this;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * This static accessor lets other classes in the package reach the link checkbox.
     */
    static CheckBox includeLinkToggleOf(ShareSettingsPanel panel) {
        return panel.includeLinkToggle;
    }
}

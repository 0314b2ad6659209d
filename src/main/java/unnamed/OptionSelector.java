/*
 * A paged list of image-and-caption panels in which one entry at a time is highlighted, chosen by
 * index or by subtitle text. Selecting also records whether the chosen subtitle differs from the
 * current language in SettingsStore, which isSelectedNonDefault reads. The constructor wires the
 * fire, long-press, dismiss and selection-change actions to tasks built on this selector. It
 * ignores its bounds arguments and uses fixed fractions.
 */
package unnamed;

public final class OptionSelector extends PagedListCanvas {
    private boolean selected = false;
    private int selectedIndex3 = 0;

    public OptionSelector(double x, double y, double width, double height, int layoutType, int proCount) {
        super(0.02d, 0.02d, 0.96d, 0.96d, 1, proCount);
        setLayoutType(1);
        setOnFireAction(new ResetTrackTask(this));
        setOnLongPressAction(new StartCallbackTask(this));
        setOnDismissAction(new FinishCallbackTask(this));
        setOnSelectionChanged(new StopCallbackTask(this));
    }

    /**
     * Selects the first panel whose subtitle equals the name; with no match the selection is left
     * unchanged.
     */
    public final OptionSelector selectByName(String selectedName) {
        if (getItemCount() == 0) {
            return this;
        }
        for (int i = 0; i < getItemCount(); i++) {
            ImageCaptionPanel panel = (ImageCaptionPanel) getItemAt(i);
            if (panel.getSubtitle().equals(selectedName)) {
                return selectIndex2(i);
            }
        }
        return this;
    }

    /**
     * Clears every highlight first. So if no panel exists at index, nothing ends up highlighted
     * while selectedIndex3 keeps its old value.
     */
    public final OptionSelector selectIndex2(int index) {
        if (getItemCount() == 0) {
            return this;
        }
        for (int i = 0; i < getItemCount(); i++) {
            ImageCaptionPanel panel2 = (ImageCaptionPanel) getItemAt(i);
            if (panel2 != null) {
                panel2.hideHighlight();
            }
        }
        ImageCaptionPanel panel3 = (ImageCaptionPanel) getItemAt(index);
        if (panel3 != null) {
            panel3.showHighlight();
            this.selectedIndex3 = index;
            if (!panel3.getSubtitle().equals(SettingsStore.getInstance().getLanguage())) {
                this.selected = true;
            } else {
                this.selected = false;
            }
            repaint();
        }
        return this;
    }

    public final String getSelectedName() {
        ImageCaptionPanel panel;
        if (this.selectedIndex3 == -1 || (panel = (ImageCaptionPanel) getItemAt(this.selectedIndex3)) == null) {
            return null;
        }
        return panel.getSubtitle();
    }

    public final boolean isSelectedNonDefault() {
        return this.selected;
    }

    public final void setSelectedNonDefault(boolean z) {
        this.selected = z;
    }

    static int setSelectedIndexOf(OptionSelector optionSelector, int i) {
        optionSelector.selectedIndex3 = i;
        return i;
    }
}

package unnamed;

/**
 * A basic button panel that can contain any content item.
 */
public final class ButtonPanel extends ProgressWidget {

    /** The content container for this button's contents. */
    private LabelItem contentPanel = new LabelItem(0.2, 0.2, 0.6, 0.6, null);

    /**
     * Creates a ButtonPanel with the specified properties.
     * The vertical position, height and alignment are fixed by the panel.
     *
     * @param alignX       The horizontal position (0-1).
     * @param alignY       Not used.
     * @param width        The width in fraction of container (0-1).
     * @param height       Not used.
     * @param contentAlign Not used.
     * @param rightCaption First caption passed to the widget.
     * @param caption      Second caption passed to the widget.
     * @param leftCaption  Not used.
     * @param useIcons     Not used.
     */
    public ButtonPanel(double alignX, double alignY, double width, double height, int contentAlign, String rightCaption, String caption, String leftCaption, boolean useIcons) {
        // Only alignX and width come from the caller; y is fixed at 0.1 and height at 0.9,
        // alignment is 1, and the flag is always true.
        super(alignX, 0.1, width, 0.9, 1, rightCaption, caption, true);
        // The content label is inset 0.2 on every side, covering the middle 60% both ways.
        this.addChild(contentPanel);
    }

    /**
     * Gets the content container for this button's items.
     *
     * @return The LabelItem used as the button's content panel.
     */
    public final LabelItem getContent() {
        return contentPanel;
    }
}

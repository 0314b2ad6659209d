/*
 * Button-like widget made of three rounded frames (normal, active and pressed) with a text label
 * on top. On every paint, paintContent decides which frames are visible and what color the label
 * has, based on the active flag and on whether the navigator has items. activate and deactivate
 * only flip the flag, so the change appears on the next paint. The action is only stored and
 * returned here; this class never runs it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ToggleIconButton extends BaseWidget {
    /**
     * Shared reset used by two paint states: it hides the pressed frame, restores the normal label
     * color, and returns this.
     */
    private ToggleIconButton applyLabelColor() {
        pressedFrame.setVisible(false);
    label.setColor(labelColor);
    return this;
    }

    public final void paintContent(Graphics g, int navigationMode, int scrollY, int paintWidth, int paintHeight, boolean isFinalMode) {
        // If active and the navigator has no items, the active frame is shown with the normal
        // label color.
        if (!getNavigator().hasItems() && active) {
            applyLabelColor();
            activeFrame.setVisible(true);
        } else if (getNavigator().hasItems() && active) {
            pressedFrame.setVisible(true);
            label.setColor(activeColor);
            activeFrame.setVisible(false);
        } else {
            applyLabelColor();
            activeFrame.setVisible(false);
        }
        super.paintContent(g, navigationMode, scrollY, paintWidth, paintHeight,  isFinalMode);
    }

    private RoundedRectangle normalFrame;
    private RoundedRectangle activeFrame;
    private RoundedRectangle pressedFrame;

    private TextLabel label;
    private int labelColor, activeColor;
    private Runnable action;

    private boolean active = false;

    public final RoundedRectangle getNormalFrame() {
        return normalFrame;
    }

    public final void activate() {
        active = true;
    }

    public final void deactivate() {
        active = false;
    }

    public final boolean isActive() { return active; }

    /**
     * activeColor is the label color in the pressed state, and activeColor2 fills the active
     * frame. All three frames and the label cover 0.1 to 0.9 of the widget, and the frames share
     * corner ratio 0.4.
     */
    public ToggleIconButton(int labelColor, int activeColor, int color,
                            int activeColor2, int pressedColor, String label, int layoutType) {
        setLayoutType(layoutType);

        normalFrame = (new RoundedRectangle(0.1, 0.1, 0.80, 0.80)).setFillColor(color).
                setCornerRatio(0.4);

        activeFrame = (new RoundedRectangle(0.1, 0.1, 0.80, 0.80)).setFillColor(activeColor2).
                setCornerRatio(0.4);

        activeFrame.setVisible(false);
        
        pressedFrame = (new RoundedRectangle(0.1, 0.1, 0.80, 0.80)).setFillColor(pressedColor).
                setCornerRatio(0.4);

        pressedFrame.setVisible(false);

        this.labelColor = labelColor;
        this.activeColor = activeColor;
        this.label = new TextLabel(0.1, 0.1, 0.80, 0.80, label, 1);

        // Frames are added first and the label last, in that child order.
        addChild(normalFrame);
        addChild(activeFrame);
        addChild(pressedFrame);
        addChild(this.label);
    }

    public final Runnable getAction() {
        return action;
    }

    public final void setAction(final Runnable action) {
        this.action = action;
    }
}

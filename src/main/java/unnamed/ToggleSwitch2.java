/*
 * On/off switch drawn with two images, a glow image shown while focused, and an optional text
 * label. The state is held in the on flag. setOn swaps which image is visible and repaints. Both a
 * single-press drag inside the bounds and a matching key event flip the state and run the onToggle
 * callback. setImages must run before setOn, a focus change or a toggle, because those methods use
 * the images.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ToggleSwitch2 extends ActivatableItem {
    private LabelItem onImage, offImage;
    private LabelItem glowImage;

    private TextLabel label;

    private boolean on;

    public ToggleSwitch2() {
        super(0, 0, 1, 1, 1);
    }

    public ToggleSwitch2(double fractionX, double fractionY,
                        double fractionWidth, double fractionHeight, int layoutType) {
        // The layoutType argument is not used; the item always gets layout type 1.
        super(fractionX, fractionY, fractionWidth, fractionHeight, 1);
        setLayoutType(1);
    }

    public final ToggleSwitch2 setLabel(final String text) {
        // The label is added as a child whenever this is called, so calling it twice adds a second
        // label.
        label = new TextLabel(0, 0, 1, 1, text, getLayoutType());
        label.setFontSize(8);
        super.addChild(label);
        return this;
    }

    public final ToggleSwitch2 setImages(final String on, final String off, final String glow) {
        // The glow image reaches 0.20 past each edge, from -0.20 to 1.10 of this item's size, so
        // it surrounds the switch.
        glowImage = new LabelItem(-0.20, -0.20, 1.30, 1.30, glow, getLayoutType());

        this.onImage = new LabelItem(0, 0, 1, 1, on, getLayoutType());
        this.offImage = new LabelItem(0, 0, 1, 1, off, getLayoutType());

        // Initially only the off image is visible, which matches the default on = false. The glow
        // appears on focus.
        glowImage.setVisible(false);
        onImage.setVisible(false);

        super.addChild(glowImage);
        super.addChild(offImage);
        super.addChild(onImage);

        return this;
    }

    public final void paintContent(
            final Graphics g,
            final int navigationMode, final int scrollY,
            final int paintWidth, final int paintHeight, final boolean isFinalMode) {
        super.paintContent(g, navigationMode, scrollY, paintWidth, paintHeight,  isFinalMode);
    }

    public final void onLayout(final int paintX, final int paintY,
                               final int paintWidth, final int paintHeight, final boolean isLandscape) {

        super.onLayout(paintX, paintY, paintWidth, paintHeight, isLandscape);
    } 

    public final void onPointerDrag(final double x, final double y,
            final double deltaX, final double deltaY,
            final int pressCount, final boolean firstTime) {
        // Acts only when pressCount is 1, the point lies strictly inside the unit box (0 < x, y <
        // 1), and hasItems() is true. Unlike handleKey, the state is not flipped when no callback
        // is set.
        if (pressCount == 1
                && x > 0 && y > 0 && x < 1 && y < 1 && hasItems()) {
            if (onToggle != null) {
                setOn(!on);
                onToggle.run();
            }
        }
    }

    /**
     * Determines if the control is on or not.
     * @return value indicating whether the control is on or off.
     */
    public final boolean isOn() {
        return on;
    }

    /**
     * Sets whether the control is on or not.
     * @param newStatus indicates whether the control status should be on or off.
     */
    public final ToggleSwitch2 setOn(final boolean newStatus) {
        // Only swaps image visibility and repaints; it does not run onToggle, so calling it from
        // code stays silent.
        this.on = newStatus;

        if (newStatus) {
            onImage.setVisible(true);
            offImage.setVisible(false);
        } else {
            onImage.setVisible(false);
            offImage.setVisible(true);
        }

        repaint();
        
        return this;
    }

    public final void onFocusGained() {
        super.onFocusGained();
        // The glow image is shown after the superclass has handled the focus change, and hidden
        // again when focus is lost.
        glowImage.setVisible(true);
    }

    public final void onFocusLost() {
        super.onFocusLost();
        glowImage.setVisible(false);
    }

    public final boolean handleKey(final int key, final int type) {
        // Key -5 with type 1 flips the state, runs the callback if one is set, and returns true.
        // Every other key or type returns false.
        if (key == -5 && type == 1) {
            setOn(!on);

            if (onToggle != null) {
                onToggle.run();
            }

            return true;
        }

        return false;
    }

    /**
     * Optional. When it is null, a key press still flips the state but nobody is notified.
     */
    private Runnable onToggle;

    /**
     * Retrieves the runnable which is executed when this toggle switch changes.
     * @return the runnable
     */
    public final Runnable getOnToggle() {
        return onToggle;
    }

    /**
     * Sets the Runnable which is executed when this toggle switch value changes.
     * @param runnable the Runnable to be set
     */
    public final ToggleSwitch2 setOnToggle(final Runnable runnable) {
        this.onToggle = runnable;
        return this;
    }
}

package unnamed;

/**
 * A slider panel that scrolls with the up and down keys.
 */
public class ScalePanel extends AnimatedSlider {

    /**
     * Creates a new panel with specified settings.
     * @param startFractionX The start, see AnimatedSlider.
     * @param startFractionY The start, see AnimatedSlider.
     * @param startFractionWidth The start, see AnimatedSlider.
     * @param startFractionHeight The start, see AnimatedSlider.
     * @param layoutType The layouttype to use for this object.
     * @param orientation The orientation of the slider.
     * @param animationEnabled Whether or not to animate the slider.
     */
    public ScalePanel(final double startFractionX,
                      final double startFractionY,
                      final double startFractionWidth,
                      final double startFractionHeight,
                      final int layoutType,
                      final int orientation,
                      final boolean animationEnabled) {
        super(startFractionX, startFractionY,
                startFractionWidth, startFractionHeight,
                layoutType, orientation, animationEnabled);
    }

    /**
     * Scrolls by 0.2 if key -1 (up) or -2 (down) is pressed.
     * @param keyCode The key code.
     * @param action The action.
     * @return True if this consumed the key.
     */
    public final boolean handleKey(final int keyCode,
            final int action) {
        // Action 2 is ignored; other actions can scroll.
        if (action != 2) {
            double position = getModel().getPosition();
            // Check the bounds and key direction
            if (keyCode == -1 &&
                    position > getModel().getMin().doubleValue()) {
                // Each press moves the target 0.2 at speed 2.0, which is 0.06 per 30 ms tick. A
                // press is consumed only if the position is not yet at that bound. The target is
                // not clamped: at 0.1 above the minimum, a press aims 0.1 below it.
                startAnimation(position - 0.2, 2.0);
                return true;
            }
            if (keyCode == -2 &&
                    position < getModel().getMaxValue()) {
                startAnimation(position + 0.2, 2.0);
                return true;
            }
        }
        return false;
    }
}

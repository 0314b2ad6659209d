/*
 * Maps an animation value onto position and size with a quadratic ease, horizontally via calculate
 * and vertically via calculateReverse.
 */
package unnamed;

public final class CurveInterpolator extends ValueCalculator {
    /**
     * Goes from startVal at value 0 to width at value maxVal; e.g. maxVal 10, value 5: diff 5,
     * factor 1 - 25/100 = 0.75, result startVal + 0.75*(width - startVal).
     */
    private static double quadraticBlend(final double maxVal, final double value, final double startVal, final double width) {
        final double diff = maxVal - value;
        return startVal + (width - startVal) * (1.0 - diff * diff / maxVal / maxVal);
    }

    public final double calculate(final AnimationItem element, final double value) {
        return quadraticBlend(element.getMaxValue(), value, element.getXPosition(), element.getWidth());
    }

    public final double calculateReverse(final AnimationItem element, final double value) {
        return quadraticBlend(element.getMaxValue(), value, element.getYPosition(), element.getHeight());
    }
}

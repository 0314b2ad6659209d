/*
 * Curve whose interpolate ignores every argument and always returns 1.0, giving a flat weighting.
 */
package unnamed;

public final class ConstantFunction implements Curve {
    public ConstantFunction(final ImageScaler aCacheMode) {
    }

    public final double interpolate(final double nowValue, final double maxValue, final double x, final double y) {
        return 1.0;
    }
}

/*
 * Single-method contract that yields a value from t, from, to and step.
 */
package unnamed;

public interface Curve {
    public double interpolate(double t, double from, double to, double step);
}

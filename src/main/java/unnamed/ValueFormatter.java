/*
 * Callback interface that turns a double value into display text.
 */
package unnamed;

public interface ValueFormatter {
    String format(double value);
}

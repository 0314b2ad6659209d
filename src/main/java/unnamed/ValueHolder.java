package unnamed;

/**
 * Holds a value together with a time stamp.
 */
public final class ValueHolder {
    public Object value;
    public long timestamp;

    /**
     * The cache argument is not stored; value starts null and timestamp 0.
     */
    public ValueHolder(Object cache) {
    }
}

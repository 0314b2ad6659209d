package unnamed;

/**
 * Prints as "null" and compares equal to null.
 */
final class NullValue {

    NullValue() {
    }

    // Equal to null and to itself only.
    public final boolean equals(Object obj) {
        return obj == null || obj == NullValue.this;
    }

    public final String toString() {
        return "null";
    }

}

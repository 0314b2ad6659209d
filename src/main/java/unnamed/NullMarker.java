package unnamed;

// Stands for null: equal to null and to itself only
final class NullMarker
{
    public final boolean equals(final Object o)
    {
        if(o != null && o != this)
        {
            return false;
        }

        return true;
    }

    /**
     * Prints as "null" so it reads like a null reference in string output.
     */
    public final String toString()
    {
        return "null";
    }

    private NullMarker(final byte b)
    {
    }

    NullMarker()
    {
        this((byte)0);
    }
}

package unnamed;

/**
 * Caller-supplied equality between two objects, used in place of Object.equals.
 */
public abstract interface EqualityTest
{
   public abstract boolean equals(Object obj1, Object obj2);
}

/*
 * Callback that reports whether two given objects match under a rule the implementer chooses.
 */
package unnamed;

public abstract interface EqualityTest
{
   public abstract boolean matches(Object obj1, Object obj2);
}
